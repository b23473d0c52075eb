/*
 * Generated binder that attaches the feedback screen's text field and submit button to the target
 * activity's fields, and routes submit clicks to onViewClicked. bind must run before the activity
 * reads etContent or tvSubmit. unbind nulls both fields afterwards.
 */
package com.cyreto.quhuo.ui.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

public class FeedbackAct$$ViewBinder<T extends com.cyreto.quhuo.ui.setting.FeedbackAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time rather than later.
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    // The debouncing listener ignores repeat taps that arrive before it resets, which limits
    // duplicate feedback submissions.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.etContent = null;
    target.tvSubmit = null;
  }
}
