/*
 * Binds SelectMusicAct to its layout: each id is looked up in source through the Finder, seven
 * views are cast and stored in the target's fields, and clicks on five views are all routed to the
 * one target.onViewClicked, which switches on the view id. unbind clears only the stored fields.
 * findRequiredView is the required lookup, so a layout that lacks any of these ids fails during
 * bind instead of leaving a null field.
 */
package com.cyreto.quhuo.ui.publish;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

public class SelectMusicAct$$ViewBinder<T extends SelectMusicAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvCancel is both stored as a field and given a click listener, so the one looked-up View is
    // reused for both steps.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // The debouncing listener collapses rapid repeat taps into a single doClick, so one double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTabLayout = finder.castView(finder.findRequiredView(source, R.id.commonTabLayout, "field 'commonTabLayout'"), R.id.commonTabLayout, "field 'commonTabLayout'");
    target.commonViewPager = finder.castView(finder.findRequiredView(source, R.id.commonViewPager, "field 'commonViewPager'"), R.id.commonViewPager, "field 'commonViewPager'");
    target.collapsBarLayout = finder.castView(finder.findRequiredView(source, R.id.collapsBarLayout, "field 'collapsBarLayout'"), R.id.collapsBarLayout, "field 'collapsBarLayout'");
    target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
    target.znzCoordinator = finder.castView(finder.findRequiredView(source, R.id.znzCoordinator, "field 'znzCoordinator'"), R.id.znzCoordinator, "field 'znzCoordinator'");
    target.imageIndicator = finder.castView(finder.findRequiredView(source, R.id.image_indicator, "field 'imageIndicator'"), R.id.image_indicator, "field 'imageIndicator'");
    // This view and the three after it only get click listeners; they have no field on the target,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvSearchMusic, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_upload_video, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_start_video, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_music_custom, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views and still point at the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.tvCancel = null;
    target.commonTabLayout = null;
    target.commonViewPager = null;
    target.collapsBarLayout = null;
    target.appBarLayout = null;
    target.znzCoordinator = null;
    target.imageIndicator = null;
  }
}
