/*
 * Binds the RecyclerView with id rvFriend from the given source into the activity's rvFriend
 * field, failing through the finder if that view is missing, and sets the field back to null on
 * unbind.
 */
package com.cyreto.quhuo.ui.mine.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class ContactListAct$$ViewBinder<T extends ContactListAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rvFriend, "field 'rvFriend'");
        target.rvFriend = (RecyclerView) finder.castView(view, R.id.rvFriend, "field 'rvFriend'");
    }

    @Override
    public void unbind(T target) {
        target.rvFriend = null;
    }
}
