/*
 * Binds the views of MyVideoIntenetListAct to its fields. bind looks up each required view by id
 * in source, casts it to the field's type and stores it on target. For the three title labels it
 * also attaches a click listener that forwards to target.onViewClicked. unbind clears the same
 * nine fields so the activity no longer holds the views. bind must run before any of these fields
 * is read.
 */
package com.cyreto.quhuo.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

public class MyVideoIntenetListAct$$ViewBinder<T extends MyVideoIntenetListAct> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {

    // The same local view is reused for every lookup. findRequiredView fails when the id is absent
    // from source, and the quoted text names the field in that error.
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rvVideo'");
    target.rvVideo = finder.castView(view, R.id.rv, "field 'rvVideo'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_logo_0, "field 'iv_logo_0'");
    target.iv_logo_0 = finder.castView(view, R.id.iv_logo_0, "field 'iv_logo_0'");
    view = finder.findRequiredView(source, R.id.iv_logo_1, "field 'iv_logo_1'");
    target.iv_logo_1 = finder.castView(view, R.id.iv_logo_1, "field 'iv_logo_1'");
    view = finder.findRequiredView(source, R.id.iv_logo_2, "field 'iv_logo_2'");
    target.iv_logo_2 = finder.castView(view, R.id.iv_logo_2, "field 'iv_logo_2'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    // The description names both the field and the click method, so a missing tv_title_0 is
    // reported against both uses of the view.
    view = finder.findRequiredView(source, R.id.tv_title_0, "field 'tv_title_0' and method 'onViewClicked'");
    target.tv_title_0 = finder.castView(view, R.id.tv_title_0, "field 'tv_title_0'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // on a tab triggers onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_1, "field 'tv_title_1' and method 'onViewClicked'");
    target.tv_title_1 = finder.castView(view, R.id.tv_title_1, "field 'tv_title_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_2, "field 'tv_title_2' and method 'onViewClicked'");
    target.tv_title_2 = finder.castView(view, R.id.tv_title_2, "field 'tv_title_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target)
  {
    // Nulling each bound field drops the activity's references to the views; any later read of
    // these fields sees null until bind runs again.
    target.rvVideo = null;
    target.iv_back = null;
    target.iv_logo_0 = null;
    target.iv_logo_1 = null;
    target.iv_logo_2 = null;
    target.tv_type = null;
    target.tv_title_0 = null;
    target.tv_title_1 = null;
    target.tv_title_2 = null;
  }
}
