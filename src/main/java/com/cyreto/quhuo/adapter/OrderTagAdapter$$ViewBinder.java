/*
 * Binds and unbinds the single myTag text view of an OrderTagAdapter: bind requires the myTag id
 * in source and casts it, and unbind nulls the field.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class OrderTagAdapter$$ViewBinder<T extends OrderTagAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myTag, "field 'myTag'");
    target.myTag = finder.castView(view, R.id.myTag, "field 'myTag'");
  }

  @Override
  public void unbind(T target) {
    target.myTag = null;
  }
}
