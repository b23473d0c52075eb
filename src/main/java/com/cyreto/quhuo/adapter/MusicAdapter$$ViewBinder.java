/*
 * Fills the view fields of a MusicAdapter from a view hierarchy and clears them again. bind looks
 * up eight ids through the ButterKnife Finder, requires each view to exist and casts it to the
 * field's type. unbind nulls those same eight fields. Since the target is one adapter, each bind
 * replaces the views that the previous call stored.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class MusicAdapter$$ViewBinder<T extends com.cyreto.quhuo.adapter.MusicAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an error that carries the quoted field name,
    // so item_lv_music must define all eight ids.
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.ivPlay, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.ivPlay, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvUse, "field 'tvUse'");
    target.tvUse = finder.castView(view, R.id.tvUse, "field 'tvUse'");
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.ivCollect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    // The underscore names must match the R.id entries and the adapter's field names exactly.
    view = finder.findRequiredView(source, R.id.tv_shoucan, "field 'tv_shoucan'");
    target.tv_shoucan = finder.castView(view, R.id.tv_shoucan, "field 'tv_shoucan'");
    view = finder.findRequiredView(source, R.id.tv_play, "field 'tv_play'");
    target.tv_play = finder.castView(view, R.id.tv_play, "field 'tv_play'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the adapter stops referencing the
    // views.
    target.ivImage = null;
    target.ivPlay = null;
    target.tvName = null;
    target.tvUse = null;
    target.ivCollect = null;
    target.tvCount = null;
    target.tv_shoucan = null;
    target.tv_play = null;
  }
}
