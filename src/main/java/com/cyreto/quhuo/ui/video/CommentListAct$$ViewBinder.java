/*
 * Wires CommentListAct's views to its fields and click handler through ButterKnife: bind looks up
 * tvTitle and tvComment and stores them on the target, then attaches DebouncingOnClickListeners to
 * four views that all forward to onViewClicked, which switches on the view id. findRequiredView
 * fails if the layout lacks any of these ids.
 */
package com.cyreto.quhuo.ui.video;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shuyu.textutillib.RichTextView;
import com.cyreto.quhuo.R;

public class CommentListAct$$ViewBinder<T extends com.cyreto.quhuo.ui.video.CommentListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    // tvComment is both a bound field and a click source, so one lookup feeds the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.llParent, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.tvSendComment, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvComment = null;
  }
}
