/*
 * Binds BindFirstAct to its layout. It stores the phone EditText in etPhone and sends clicks on
 * the confirm image to onViewClicked without a view argument; unbind clears etPhone again.
 */
package com.cyreto.quhuo.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

public class BindFirstAct$$ViewBinder<T extends BindFirstAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.<EditText>castView(view, R.id.etPhone, "field 'etPhone'");
    // The confirm image is looked up only for its listener; a missing id still makes binding fail.
    view = finder.findRequiredView(source, R.id.ivConfirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
  }
}
