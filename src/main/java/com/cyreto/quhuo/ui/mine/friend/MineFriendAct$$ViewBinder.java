/*
 * Looks up the required friend-list view by id in the source, casts it to RecyclerView and stores
 * it in the activity's field. Unbinding clears that field so the activity keeps no reference to
 * the old view.
 */
package com.cyreto.quhuo.ui.mine.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class MineFriendAct$$ViewBinder<T extends com.cyreto.quhuo.ui.mine.friend.MineFriendAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvFriendList, "field 'rvFriendList'");
    target.rvFriendList = finder.<RecyclerView>castView(view, R.id.rvFriendList, "field 'rvFriendList'");
  }

  @Override
  public void unbind(T target) {
    target.rvFriendList = null;
  }
}
