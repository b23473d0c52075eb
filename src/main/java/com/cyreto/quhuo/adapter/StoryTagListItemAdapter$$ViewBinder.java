/*
 * Connects StoryTagListItemAdapter's storyTagImage field to the view with the same id inside the
 * given source, and clears that field again on unbind.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class StoryTagListItemAdapter$$ViewBinder<T extends StoryTagListItemAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the source lacks this id, so the
    // row layout must contain it.
    target.storyTagImage = finder.castView((View) finder.findRequiredView(source, R.id.storyTagImage, "field 'storyTagImage'"), R.id.storyTagImage, "field 'storyTagImage'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference means the adapter no longer holds the bound view after unbinding.
    target.storyTagImage = null;
  }
}
