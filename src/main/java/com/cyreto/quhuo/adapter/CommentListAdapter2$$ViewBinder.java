/*
 * Fills the nine @Bind fields of a CommentListAdapter2, including the nested reply RecyclerView
 * rv_reply, and clears them again. bind resolves each id through the Finder and casts it to the
 * field's type, with line kept as a plain View. unbind nulls the same nine fields.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class CommentListAdapter2$$ViewBinder<T extends com.cyreto.quhuo.adapter.CommentListAdapter2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_play, "field 'tv_play'");
    target.tv_play = finder.castView(view, R.id.tv_play, "field 'tv_play'");
    // rv_reply must be a RecyclerView in the layout, or castView fails with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.rv_reply, "field 'rv_reply'");
    target.rv_reply = finder.castView(view, R.id.rv_reply, "field 'rv_reply'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a binding added to one method needs its
    // counterpart in the other.
    target.line = null;
    target.ivHeader = null;
    target.tvNickName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvZan = null;
    target.tv_guanzhu = null;
    target.tv_play = null;
    target.rv_reply = null;
  }
}
