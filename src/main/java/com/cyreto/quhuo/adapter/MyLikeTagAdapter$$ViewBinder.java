/*
 * Binds the single myTag view of a MyLikeTagAdapter through the ButterKnife Finder and nulls it
 * again on unbind.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class MyLikeTagAdapter$$ViewBinder<T extends com.cyreto.quhuo.adapter.MyLikeTagAdapter> implements ButterKnife.ViewBinder<T> {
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
