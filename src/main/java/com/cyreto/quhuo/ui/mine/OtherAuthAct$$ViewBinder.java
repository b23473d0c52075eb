/*
 * Connects OtherAuthAct's layout views to its fields and click handling. bind looks up each
 * required view in the source, casts it into the matching field, and attaches a debouncing click
 * listener that forwards to onViewClicked, which then switches on the view id. unbind clears the
 * fields afterwards. The back view gets a listener but no field, so unbind has nothing to clear
 * for it.
 */
package com.cyreto.quhuo.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class OtherAuthAct$$ViewBinder<T extends OtherAuthAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout, so every id listed here must exist in that layout.
    view = finder.findRequiredView(source, R.id.et_value_zhenshi_name, "field 'et_value_zhenshi_name'");
    target.et_value_zhenshi_name = finder.castView(view, R.id.et_value_zhenshi_name, "field 'et_value_zhenshi_name'");
    view = finder.findRequiredView(source, R.id.et_value_sfz, "field 'et_value_sfz'");
    target.et_value_sfz = finder.castView(view, R.id.et_value_sfz, "field 'et_value_sfz'");
    view = finder.findRequiredView(source, R.id.iv_renlian_1, "field 'iv_renlian_1' and method 'onViewClicked'");
    target.iv_renlian_1 = finder.castView(view, R.id.iv_renlian_1, "field 'iv_renlian_1'");
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap on the photo or submit view reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onViewClicked'");
    target.iv_next = finder.castView(view, R.id.iv_next, "field 'iv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_value_zhenshi_name = null;
    target.et_value_sfz = null;
    target.iv_renlian_1 = null;
    target.iv_next = null;
  }
}
