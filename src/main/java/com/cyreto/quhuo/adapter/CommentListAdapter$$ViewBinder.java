/*
 * Fills the eight @Bind fields of a CommentListAdapter from a view source and clears them again.
 * bind looks up each id through the ButterKnife Finder, keeping line as a plain View and casting
 * the rest to their declared field types. unbind sets the same eight fields back to null, so bind
 * must run before the adapter reads them.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class CommentListAdapter$$ViewBinder<T extends com.cyreto.quhuo.adapter.CommentListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvZan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tvZan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu'");
    target.tv_guanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'");
    view = finder.findRequiredView(source, R.id.tv_bofang, "field 'tv_bofang'");
    target.tv_bofang = finder.castView(view, R.id.tv_bofang, "field 'tv_bofang'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, and any read after unbind gets null, so the two
    // methods must list the same fields.
    target.line = null;
    target.ivHeader = null;
    target.tvNickName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvZan = null;
    target.tv_guanzhu = null;
    target.tv_bofang = null;
  }
}
