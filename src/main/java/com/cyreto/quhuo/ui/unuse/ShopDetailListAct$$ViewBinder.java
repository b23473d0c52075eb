/*
 * Binds the activity's back ImageView by id into target.ivBack and attaches a debouncing click
 * listener that calls target.onViewClicked(); findRequiredView fails if the layout lacks that id,
 * and unbind clears the field so the view is no longer held.
 */
package com.cyreto.quhuo.ui.unuse;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

public class ShopDetailListAct$$ViewBinder<T extends ShopDetailListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
  }
}
