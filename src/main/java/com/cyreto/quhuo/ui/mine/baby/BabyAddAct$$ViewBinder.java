/*
 * Connects BabyAddAct's layout views to its fields and to its single click handler. bind looks up
 * ten required views from the source, stores seven of them on the target after casting, and
 * attaches a debouncing click listener to nine that forwards the clicked view to
 * target.onViewClicked. unbind clears the same seven fields, so bind must run before those fields
 * are read.
 */
package com.cyreto.quhuo.ui.mine.baby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class BabyAddAct$$ViewBinder<T extends BabyAddAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // above it.
    View view;
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = finder.<HttpImageView>castView(view, R.id.ivHeader, "field 'ivHeader'");
    // The debouncing listener drops rapid repeat clicks and passes only the accepted click on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_birth, "field 'etBirth' and method 'onViewClicked'");
    target.etBirth = finder.<TextView>castView(view, R.id.et_birth, "field 'etBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // et_name is stored as a field but gets no listener, so clicks on it never reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.<TextView>castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address' and method 'onViewClicked'");
    target.et_address = finder.<TextView>castView(view, R.id.et_address, "field 'et_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_desc, "field 'et_desc' and method 'onViewClicked'");
    target.et_desc = finder.<TextView>castView(view, R.id.et_desc, "field 'et_desc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex_man, "field 'iv_sex_man' and method 'onViewClicked'");
    target.iv_sex_man = finder.<ImageView>castView(view, R.id.iv_sex_man, "field 'iv_sex_man'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex_woman, "field 'iv_sex_woman' and method 'onViewClicked'");
    target.iv_sex_woman = finder.<ImageView>castView(view, R.id.iv_sex_woman, "field 'iv_sex_woman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back, tvBaoChun and iv_desc get click forwarding only; the target keeps no field for
    // them, so unbind has nothing to clear for these three.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaoChun, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_desc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared; the click listeners stay attached to their views.
    target.ivHeader = null;
    target.etBirth = null;
    target.et_name = null;
    target.et_address = null;
    target.et_desc = null;
    target.iv_sex_man = null;
    target.iv_sex_woman = null;
  }
}
