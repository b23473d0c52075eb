/*
 * Connects VideoDetailAct's annotated view fields and its one click handler to an inflated layout.
 * bind looks up each required view by id in the given source and casts it into the matching target
 * field. For nine of those views it also installs a debouncing listener that forwards the clicked
 * view to onViewClicked, which tells them apart by id. unbind later clears the twelve view fields
 * so the target no longer holds them.
 */
package com.cyreto.quhuo.ui.unuse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

/**
 * Typed on T extends VideoDetailAct, so it writes straight into the activity's package-visible
 * view fields and calls its handler without reflection.
 */
public class VideoDetailAct$$ViewBinder<T extends VideoDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so binding
    // succeeds only if every view below exists in the layout.
    view = finder.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader'");
    target.ivUserHeader = finder.castView(view, R.id.ivUserHeader, "field 'ivUserHeader'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tvTagName, "field 'tvTagName'");
    target.tvTagName = finder.castView(view, R.id.tvTagName, "field 'tvTagName'");
    // The same view object is stored in a field and given a listener. The listener captures target
    // as final, so each click calls back into the activity instance passed to this bind.
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClicked'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick, so a
    // double tap does not fire onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_talk, "field 'tv_talk' and method 'onViewClicked'");
    target.tv_talk = finder.castView(view, R.id.tv_talk, "field 'tv_talk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_talk, "field 'iv_talk' and method 'onViewClicked'");
    target.iv_talk = finder.castView(view, R.id.iv_talk, "field 'iv_talk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_good, "field 'tv_good' and method 'onViewClicked'");
    target.tv_good = finder.castView(view, R.id.tv_good, "field 'tv_good'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_good, "field 'iv_good' and method 'onViewClicked'");
    target.iv_good = finder.castView(view, R.id.iv_good, "field 'iv_good'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShareCount, "field 'tvShareCount' and method 'onViewClicked'");
    target.tvShareCount = finder.castView(view, R.id.tvShareCount, "field 'tvShareCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFavCount, "field 'tvFavCount' and method 'onViewClicked'");
    target.tvFavCount = finder.castView(view, R.id.tvFavCount, "field 'tvFavCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_shop is bound as a field only, with no listener; the activity attaches its own click
    // handler once the loaded record has a buy link.
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'iv_shop'");
    target.iv_shop = finder.castView(view, R.id.iv_shop, "field 'iv_shop'");
    // ivShare is bound for clicks only, so there is no field to assign and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the twelve fields are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.ivUserHeader = null;
    target.tvNickName = null;
    target.tvTagName = null;
    target.iv_add = null;
    target.ivBack = null;
    target.tv_talk = null;
    target.iv_talk = null;
    target.tv_good = null;
    target.iv_good = null;
    target.tvShareCount = null;
    target.tvFavCount = null;
    target.iv_shop = null;
  }
}
