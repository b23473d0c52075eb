/*
 * Connects the MineInfoAct layout to the activity: bind looks up each view by id, stores three of
 * them in the activity's fields, and routes clicks on the header image, the back area and the save
 * text to one onViewClicked method, which tells them apart by view id. unbind clears the fields
 * again.
 */
package com.cyreto.quhuo.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.rowview.ZnzRowGroupView;
import com.cyreto.quhuo.R;

public class MineInfoAct$$ViewBinder<T extends com.cyreto.quhuo.ui.mine.MineInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The description passed with each lookup names the field or method that needs the view, so a
   * failed lookup can report which binding it was for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commonRowGroup, "field 'commonRowGroup'");
    target.commonRowGroup = (ZnzRowGroupView) finder.castView(view, R.id.commonRowGroup, "field 'commonRowGroup'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The header image is both kept in a field and given a click listener. The debouncing listener
    // passes taps through to onViewClicked.
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = (HttpImageView) finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaoChun, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.commonRowGroup = null;
    target.tvTitle = null;
    target.ivHeader = null;
  }
}
