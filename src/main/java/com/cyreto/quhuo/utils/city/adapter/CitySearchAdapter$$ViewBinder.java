/*
 * Connects CitySearchAdapter's divider line and tvName text view to the views with matching ids in
 * the source, and nulls both on unbind so no view references remain.
 */
package com.cyreto.quhuo.utils.city.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class CitySearchAdapter$$ViewBinder<T extends CitySearchAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    // castView turns the found view into the field's TextView type, naming the field if the cast
    // fails.
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.line = null;
    target.tvName = null;
  }
}
