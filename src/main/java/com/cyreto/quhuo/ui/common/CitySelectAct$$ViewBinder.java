/*
 * Binds CitySelectAct's view. bind looks up the required et_search view in source, casts it to
 * EditTextWithDel and stores it in target.etSearch. unbind sets that field back to null.
 */
package com.cyreto.quhuo.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.EditTextWithDel;
import com.cyreto.quhuo.R;

public class CitySelectAct$$ViewBinder<T extends CitySelectAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditTextWithDel) finder.castView(view, R.id.et_search, "field 'etSearch'");
  }

  @Override public void unbind(T target) {
    target.etSearch = null;
  }
}
