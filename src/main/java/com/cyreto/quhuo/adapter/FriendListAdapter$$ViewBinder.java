/*
 * Fills the seven @Bind fields of a FriendListAdapter from a view source and clears them again.
 * Each id is looked up through the Finder and cast to its field type, with line kept as a plain
 * View and llGuanzhu cast to a LinearLayout. unbind nulls all seven.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class FriendListAdapter$$ViewBinder<T extends com.cyreto.quhuo.adapter.FriendListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tvYiGuanZhu, "field 'tvYiGuanZhu'");
    target.tvYiGuanZhu = finder.castView(view, R.id.tvYiGuanZhu, "field 'tvYiGuanZhu'");
    // llGuanzhu is the view whose taps FriendListAdapter registers, and the cast requires it to be
    // a LinearLayout in the layout.
    view = finder.findRequiredView(source, R.id.llGuanzhu, "field 'llGuanzhu'");
    target.llGuanzhu = finder.castView(view, R.id.llGuanzhu, "field 'llGuanzhu'");
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvInvite, "field 'tvInvite'");
    target.tvInvite = finder.castView(view, R.id.tvInvite, "field 'tvInvite'");
  }

  @Override
  public void unbind(T target) {
    target.line = null;
    target.tvYiGuanZhu = null;
    target.llGuanzhu = null;
    target.ivHeader = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvInvite = null;
  }
}
