/*
 * Binds and unbinds the single tvContent text view of a ServiceIPAdapter: bind requires the id in
 * source and casts it, and unbind nulls the field.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class ServiceIPAdapter$$ViewBinder<T extends ServiceIPAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
  }
}
