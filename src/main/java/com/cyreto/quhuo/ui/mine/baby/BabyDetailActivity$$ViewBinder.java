/*
 * Connects BabyDetailActivity's views for ButterKnife. bind looks up each required view in the
 * source and stores three of them in the target's fields. It also gives three views a debouncing
 * click listener, and each listener forwards the click to target.onViewClicked. unbind clears the
 * three stored fields.
 */
package com.cyreto.quhuo.ui.mine.baby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

public class BabyDetailActivity$$ViewBinder<T extends BabyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, so a burst of
    // taps on tvEdit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_start_video, "field 'iv_start_video' and method 'onViewClicked'");
    target.iv_start_video = finder.castView(view, R.id.iv_start_video, "field 'iv_start_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBack is looked up only so that a click handler can be attached to it. No field holds it,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the three field references are set to null here, and the listeners attached in bind stay
   * on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvEdit = null;
    target.iv_start_video = null;
  }
}
