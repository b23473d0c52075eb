/*
 * Looks up the three views tvName, ivImage and tv_num by id in a source and assigns them to the
 * matching fields of TiezhiCustomAdapter; unbind sets the same three fields back to null.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class TiezhiCustomAdapter$$ViewBinder<T extends TiezhiCustomAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a missing id stops binding with the field description in the
    // error, and castView converts the found view to the field's declared type.
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.ivImage = finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
    target.tv_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.ivImage = null;
    target.tv_num = null;
  }
}
