/*
 * Attaches AreaListActivity's recyclerView field to the view with id rvCommonRefresh in the source
 * and clears it on unbind.
 */
package com.cyreto.quhuo.utils.city.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class AreaListActivity$$ViewBinder<T extends AreaListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The field name differs from the id; the quoted text names the field for error messages.
    view = finder.findRequiredView(source, R.id.rvCommonRefresh, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rvCommonRefresh, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
