/*
 * Fills and clears the two text fields, tv_name and tv_content, of a CommentReplyListAdapter. bind
 * looks up and casts each id through the Finder, and unbind sets both back to null.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class CommentReplyListAdapter$$ViewBinder<T extends com.cyreto.quhuo.adapter.CommentReplyListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_content = null;
  }
}
