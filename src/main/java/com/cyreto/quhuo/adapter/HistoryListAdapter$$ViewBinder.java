/*
 * Fills and clears the HistoryListAdapter's two fields, the tvSearchHistory text and the ivDelete
 * image. bind looks each id up and casts it through the Finder, and unbind nulls both.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class HistoryListAdapter$$ViewBinder<T extends com.cyreto.quhuo.adapter.HistoryListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSearchHistory, "field 'tvSearchHistory'");
    target.tvSearchHistory = finder.castView(view, R.id.tvSearchHistory, "field 'tvSearchHistory'");
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
  }

  @Override
  public void unbind(T target) {
    target.tvSearchHistory = null;
    target.ivDelete = null;
  }
}
