/*
 * Binds VideoChooseMineAdapter's thumbnail, music icon and title text to views found by id in a
 * source, casting each to its field type, and nulls the three fields on unbind.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class VideoChooseMineAdapter$$ViewBinder<T extends VideoChooseMineAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ivImage = finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
    // ivMusic and tv_title_value are required even though convert may hide them, so every row
    // layout must contain both.
    target.ivMusic = finder.castView((View) finder.findRequiredView(source, R.id.ivMusic, "field 'ivMusic'"), R.id.ivMusic, "field 'ivMusic'");
    target.tv_title_value = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_value, "field 'tv_title_value'"), R.id.tv_title_value, "field 'tv_title_value'");
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.ivMusic = null;
    target.tv_title_value = null;
  }
}
