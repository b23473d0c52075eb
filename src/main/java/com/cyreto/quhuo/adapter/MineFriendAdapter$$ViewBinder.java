/*
 * Fills the view fields of a MineFriendAdapter from a view hierarchy and clears them again. bind
 * looks up each id in the given source through the ButterKnife Finder and casts the view to the
 * field's declared type. unbind sets every field that bind filled back to null. Because the target
 * is a single adapter, each bind call overwrites the fields that the previous call set.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.RowSwipeMenuLayout;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class MineFriendAdapter$$ViewBinder<T extends com.cyreto.quhuo.adapter.MineFriendAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that carries the quoted field description when the id
    // is absent, so the item layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvIntro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tvIntro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.swipeMenuLayout, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = finder.castView(view, R.id.swipeMenuLayout, "field 'swipeMenuLayout'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    // The line field is declared as a plain View, so it takes the found view directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override
  public void unbind(T target) {
    // Nulls the same eight fields that bind assigned, so the target no longer holds references to
    // the views.
    target.tvName = null;
    target.tvIntro = null;
    target.tvConfirm = null;
    target.llDelete = null;
    target.ivHeader = null;
    target.swipeMenuLayout = null;
    target.llContainer = null;
    target.line = null;
  }
}
