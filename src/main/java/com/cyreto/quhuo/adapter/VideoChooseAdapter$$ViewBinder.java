/*
 * Looks up ivImage and tvTime by id in a source, casts them to their field types on
 * VideoChooseAdapter, and clears both fields on unbind.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class VideoChooseAdapter$$ViewBinder<T extends VideoChooseAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ivImage = finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
    // Both ids are required, so the cell layout must provide each of them.
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.tvTime = null;
  }
}
