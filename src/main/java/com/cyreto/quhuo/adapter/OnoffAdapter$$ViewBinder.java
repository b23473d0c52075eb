/*
 * Binds and unbinds the four view fields of an OnoffAdapter. bind requires each id to be present
 * in source and casts the view to the field's type, and unbind sets each field to null.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class OnoffAdapter$$ViewBinder<T extends OnoffAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The constraintLayout field is bound to the onoffLl id; the quoted text only labels error
    // messages.
    view = finder.findRequiredView(source, R.id.onoffLl, "field 'constraintLayout'");
    target.constraintLayout = finder.castView(view, R.id.onoffLl, "field 'constraintLayout'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.selectIv, "field 'selectIv'");
    target.selectIv = finder.castView(view, R.id.selectIv, "field 'selectIv'");
  }

  @Override
  public void unbind(T target) {
    target.constraintLayout = null;
    target.count = null;
    target.name = null;
    target.selectIv = null;
  }
}
