/*
 * Connects UpdatePhoneAct's annotated fields and its click handler to views in the layout. bind
 * looks up each view by id with findRequiredView and casts it into the matching field. For tvTime
 * and ivConfirm it also attaches a debouncing listener that forwards to onViewClicked, where the
 * view id decides the action. unbind sets each of the eight fields that bind filled back to null.
 */
package com.cyreto.quhuo.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

public class UpdatePhoneAct$$ViewBinder<T extends UpdatePhoneAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // The listener goes on the view found just above. The variable view is reused, so the listener
    // must be attached before the next lookup replaces it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.znzToolBar, "field 'znzToolBar'");
    target.znzToolBar = finder.castView(view, R.id.znzToolBar, "field 'znzToolBar'");
    view = finder.findRequiredView(source, R.id.znzRemind, "field 'znzRemind'");
    target.znzRemind = finder.castView(view, R.id.znzRemind, "field 'znzRemind'");
    view = finder.findRequiredView(source, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    target.llNetworkStatus = finder.castView(view, R.id.llNetworkStatus, "field 'llNetworkStatus'");
    view = finder.findRequiredView(source, R.id.etPhoneNew, "field 'etPhoneNew'");
    target.etPhoneNew = finder.castView(view, R.id.etPhoneNew, "field 'etPhoneNew'");
    view = finder.findRequiredView(source, R.id.ivConfirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = finder.castView(view, R.id.ivConfirm, "field 'ivConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvPhone = null;
    target.etCode = null;
    target.tvTime = null;
    target.znzToolBar = null;
    target.znzRemind = null;
    target.llNetworkStatus = null;
    target.etPhoneNew = null;
    target.ivConfirm = null;
  }
}
