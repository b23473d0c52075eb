/*
 * Finds the three views that CitySearchFrag needs in the layout source and assigns them to its
 * fields. Unbind clears those fields again, so the fragment may only use them between the two
 * calls.
 */
package com.cyreto.quhuo.utils.city.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;
import com.cyreto.quhuo.utils.city.view.SideLetterBar;

public class CitySearchFrag$$ViewBinder<T extends CitySearchFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, and castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rvSearchResult, "field 'rvSearchResult'");
    target.rvSearchResult = finder.castView(view, R.id.rvSearchResult, "field 'rvSearchResult'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.side_letter_bar, "field 'sideLetterBar'");
    target.sideLetterBar = finder.castView(view, R.id.side_letter_bar, "field 'sideLetterBar'");
  }

  @Override public void unbind(T target) {
    // Nulling the references lets the destroyed view hierarchy be released while the fragment
    // object stays alive.
    target.rvSearchResult = null;
    target.emptyView = null;
    target.sideLetterBar = null;
  }
}
