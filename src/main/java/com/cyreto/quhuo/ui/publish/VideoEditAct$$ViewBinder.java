/*
 * Wires the edit screen's widgets into a VideoEditAct instance and detaches them again. bind looks
 * up each required view by its ID, casts it into the matching target field, and gives the three
 * tappable views click listeners. unbind only clears the fields it filled.
 */
package com.cyreto.quhuo.ui.publish;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

public class VideoEditAct$$ViewBinder<T extends VideoEditAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own
    // view's lookup and before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.tvMusicAdd, "field 'tvMusicAdd' and method 'onViewClicked'");
    target.tvMusicAdd = finder.castView(view, R.id.tvMusicAdd, "field 'tvMusicAdd'");
    // The debouncing listener drops rapid repeat taps. Then it forwards to onViewClicked, which
    // tells the three buttons apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mCutView, "field 'mCutView'");
    target.mCutView = finder.castView(view, R.id.mCutView, "field 'mCutView'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the eight fields are set to null. The click listeners stay on the views, and each still
   * holds the target through its closure.
   */
  @Override
  public void unbind(T target) {
    target.znzToolBar = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.mVideoView = null;
    target.tvMusicAdd = null;
    target.mCutView = null;
    target.ivBack = null;
    target.tvNext = null;
  }
}
