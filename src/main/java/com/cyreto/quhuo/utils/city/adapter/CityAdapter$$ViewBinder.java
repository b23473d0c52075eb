/*
 * Connects CityAdapter's tvName and line fields to the views with those ids inside the given
 * source, and clears both fields again on unbind.
 */
package com.cyreto.quhuo.utils.city.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class CityAdapter$$ViewBinder<T extends CityAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when the id is absent instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.line = null;
  }
}
