/*
 * Connects a StoryCommentListAct to its layout. bind looks up each required view by id through the
 * Finder and stores the title and comment views in the activity's fields. It gives the comment,
 * background, close and send views debouncing click listeners that all forward to the one
 * onViewClicked method, which tells them apart by view id. unbind clears only the two stored
 * fields.
 */
package com.cyreto.quhuo.ui.story;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shuyu.textutillib.RichTextView;
import com.cyreto.quhuo.R;

public class StoryCommentListAct$$ViewBinder<T extends StoryCommentListAct>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The description names both the field and the method because this one view serves both roles;
    // the Finder uses that text in its error if the id is absent.
    view = (View) finder.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = (RichTextView) finder.castView(view, R.id.tvComment, "field 'tvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llParent, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSendComment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The listeners set in bind stay on the views; only the activity's references are dropped here.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvComment = null;
  }
}
