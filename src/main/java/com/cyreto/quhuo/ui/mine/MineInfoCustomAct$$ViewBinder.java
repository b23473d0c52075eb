/*
 * Connects the views of the profile edit screen to the fields and click handling of a
 * MineInfoCustomAct. bind looks up each view by id in source and stores seven of them in the
 * target's fields. It gives nine of them a listener that forwards to the target's single
 * onViewClicked, which tells the views apart by id. unbind clears the seven fields, but the
 * listeners stay on the views.
 */
package com.cyreto.quhuo.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class MineInfoCustomAct$$ViewBinder<T extends MineInfoCustomAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names this description when the layout lacks the
    // id, so every view listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = finder.castView(view, R.id.ivHeader, "field 'ivHeader'");
    // DebouncingOnClickListener drops further clicks until the view re-enables it on its next
    // posted message, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_birth, "field 'etBirth' and method 'onViewClicked'");
    target.etBirth = finder.castView(view, R.id.et_birth, "field 'etBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_name gets a field but no listener, so taps on it never reach onViewClicked.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address' and method 'onViewClicked'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_desc, "field 'et_desc' and method 'onViewClicked'");
    target.et_desc = finder.castView(view, R.id.et_desc, "field 'et_desc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex_man, "field 'iv_sex_man' and method 'onViewClicked'");
    target.iv_sex_man = finder.castView(view, R.id.iv_sex_man, "field 'iv_sex_man'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex_woman, "field 'iv_sex_woman' and method 'onViewClicked'");
    target.iv_sex_woman = finder.castView(view, R.id.iv_sex_woman, "field 'iv_sex_woman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views are bound for clicks only: the target keeps no field for them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaoChun, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_desc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same seven fields that bind assigned; code that reads them after unbind sees null.
    target.ivHeader = null;
    target.etBirth = null;
    target.et_name = null;
    target.et_address = null;
    target.et_desc = null;
    target.iv_sex_man = null;
    target.iv_sex_woman = null;
  }
}
