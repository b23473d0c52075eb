/*
 * Binds the views of a TabHomeActivity layout to the activity's fields and wires its click
 * handlers, then clears those fields again. bind looks up each required view by resource id, casts
 * it to the field's type and stores it on the target. The four radio buttons and the publish image
 * also get a debouncing listener that forwards to target.onClick. unbind nulls the ten view fields
 * but does not touch the listeners on the views.
 */
package com.cyreto.quhuo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class TabHomeActivity$$ViewBinder<T extends com.cyreto.quhuo.ui.TabHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. findRequiredView throws instead of returning
   * null when an id is absent, and the quoted text names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1' and method 'onClick'");
    target.radioButton1 = finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a fast double tap reaches onClick once. All five listeners call the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2' and method 'onClick'");
    target.radioButton2 = finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton3, "field 'radioButton3' and method 'onClick'");
    target.radioButton3 = finder.castView(view, R.id.radioButton3, "field 'radioButton3'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton4, "field 'radioButton4' and method 'onClick'");
    target.radioButton4 = finder.castView(view, R.id.radioButton4, "field 'radioButton4'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.image1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.image1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.image2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.image3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.image4, "field 'imageView4'");
    target.imageView4 = finder.castView(view, R.id.image4, "field 'imageView4'");
    // ivPublish has only a click handler and no field, so it is looked up but not stored, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivPublish, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mainContainer = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.radioGroup = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
  }
}
