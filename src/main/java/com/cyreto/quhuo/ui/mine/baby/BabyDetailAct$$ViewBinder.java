/*
 * Connects BabyDetailAct's views to its fields and click handling. bind looks up each required
 * view in the source, casts three of them into the target's fields, and routes clicks on tvEdit,
 * iv_start_video and llBack to the target's single onViewClicked, which tells them apart by view
 * id. unbind sets those three fields back to null.
 */
package com.cyreto.quhuo.ui.mine.baby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

public class BabyDetailAct$$ViewBinder<T extends BabyDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.<TextView>castView(view, R.id.tvEdit, "field 'tvEdit'");
    // Each clickable view gets its own debouncing listener, and every one forwards the clicked
    // view to the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_start_video, "field 'iv_start_video' and method 'onViewClicked'");
    target.iv_start_video = finder.<ImageView>castView(view, R.id.iv_start_video, "field 'iv_start_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBack is looked up only to take clicks and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvEdit = null;
    target.iv_start_video = null;
  }
}
