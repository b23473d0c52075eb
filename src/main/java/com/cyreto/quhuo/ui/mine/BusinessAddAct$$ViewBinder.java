/*
 * Binds BusinessAddAct's eight text inputs, four media slots and next button to their layout
 * views. Clicks on the media slots, on next and on iv_back go to the single onViewClicked handler,
 * which picks the action by view id. Each lookup uses findRequiredView, so a missing id stops
 * binding with the quoted description in the error. iv_back gets only a listener and no field, so
 * unbind, which nulls each field bind assigned, leaves it out.
 */
package com.cyreto.quhuo.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

public class BusinessAddAct$$ViewBinder<T extends BusinessAddAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each text input is looked up and cast to the declared field type, and castView fails if the
    // layout holds a view of another type.
    view = finder.findRequiredView(source, R.id.et_value_business_name, "field 'et_value_business_name'");
    target.et_value_business_name = finder.castView(view, R.id.et_value_business_name, "field 'et_value_business_name'");
    view = finder.findRequiredView(source, R.id.et_value_business_hangy_name, "field 'et_value_business_hangy_name'");
    target.et_value_business_hangy_name = finder.castView(view, R.id.et_value_business_hangy_name, "field 'et_value_business_hangy_name'");
    view = finder.findRequiredView(source, R.id.et_value_zhenshi_name, "field 'et_value_zhenshi_name'");
    target.et_value_zhenshi_name = finder.castView(view, R.id.et_value_zhenshi_name, "field 'et_value_zhenshi_name'");
    view = finder.findRequiredView(source, R.id.et_value_sfz, "field 'et_value_sfz'");
    target.et_value_sfz = finder.castView(view, R.id.et_value_sfz, "field 'et_value_sfz'");
    view = finder.findRequiredView(source, R.id.et_value_paper, "field 'et_value_paper'");
    target.et_value_paper = finder.castView(view, R.id.et_value_paper, "field 'et_value_paper'");
    view = finder.findRequiredView(source, R.id.et_value_address, "field 'et_value_address'");
    target.et_value_address = finder.castView(view, R.id.et_value_address, "field 'et_value_address'");
    view = finder.findRequiredView(source, R.id.et_value_phone, "field 'et_value_phone'");
    target.et_value_phone = finder.castView(view, R.id.et_value_phone, "field 'et_value_phone'");
    view = finder.findRequiredView(source, R.id.et_value_pwd, "field 'et_value_pwd'");
    target.et_value_pwd = finder.castView(view, R.id.et_value_pwd, "field 'et_value_pwd'");
    // The four media slots are cast to the type BusinessAddAct declares for them, and each also
    // forwards its clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_photo_1, "field 'iv_photo_1' and method 'onViewClicked'");
    target.iv_photo_1 = finder.castView(view, R.id.iv_photo_1, "field 'iv_photo_1'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, which keeps a quick double tap from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo_2, "field 'iv_photo_2' and method 'onViewClicked'");
    target.iv_photo_2 = finder.castView(view, R.id.iv_photo_2, "field 'iv_photo_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_1, "field 'iv_video_1' and method 'onViewClicked'");
    target.iv_video_1 = finder.castView(view, R.id.iv_video_1, "field 'iv_video_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_renlian_1, "field 'iv_renlian_1' and method 'onViewClicked'");
    target.iv_renlian_1 = finder.castView(view, R.id.iv_renlian_1, "field 'iv_renlian_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_next forwards to onViewClicked, which runs submitRequest.
    view = finder.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onViewClicked'");
    target.iv_next = finder.castView(view, R.id.iv_next, "field 'iv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here. The description names just the method because no field
    // holds this view.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the thirteen fields are cleared, and the listeners set in bind stay on their views.
    target.et_value_business_name = null;
    target.et_value_business_hangy_name = null;
    target.et_value_zhenshi_name = null;
    target.et_value_sfz = null;
    target.et_value_paper = null;
    target.et_value_address = null;
    target.et_value_phone = null;
    target.et_value_pwd = null;
    target.iv_photo_1 = null;
    target.iv_photo_2 = null;
    target.iv_video_1 = null;
    target.iv_renlian_1 = null;
    target.iv_next = null;
  }
}
