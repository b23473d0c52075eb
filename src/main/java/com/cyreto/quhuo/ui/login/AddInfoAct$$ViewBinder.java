/*
 * Connects AddInfoAct to its layout. bind looks up each view by id and stores the ones AddInfoAct
 * keeps as fields. It routes clicks from the header image, birthday text, both sex images, the
 * confirm image and the next text to the single target.onClick, which switches on the view id.
 * unbind clears the stored fields so the activity no longer holds those views.
 */
package com.cyreto.quhuo.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class AddInfoAct$$ViewBinder<T extends AddInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // renaming an id in the XML without changing this lookup breaks binding at runtime.
    view = finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = finder.<HttpImageView>castView(view, R.id.ivHeader, "field 'ivHeader'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = finder.<TextView>castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivMan, "field 'ivMan' and method 'onClick'");
    target.ivMan = finder.<ImageView>castView(view, R.id.ivMan, "field 'ivMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivWoman, "field 'ivWoman' and method 'onClick'");
    target.ivWoman = finder.<ImageView>castView(view, R.id.ivWoman, "field 'ivWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etNickName, "field 'etNickName'");
    target.etNickName = finder.<EditText>castView(view, R.id.etNickName, "field 'etNickName'");
    // ivConfirm and tvNext get only a listener and no field, which is why unbind does not touch
    // them.
    view = finder.findRequiredView(source, R.id.ivConfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.tvBirthday = null;
    target.ivMan = null;
    target.ivWoman = null;
    target.etNickName = null;
  }
}
