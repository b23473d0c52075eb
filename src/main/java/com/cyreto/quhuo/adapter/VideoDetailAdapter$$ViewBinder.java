/*
 * Binds the thirteen view fields of a VideoDetailAdapter from a view source and clears them again.
 * bind runs pairs of calls: findRequiredView looks up each id in the source, then castView
 * converts the result to the field's declared type. The text passed with each id names the target
 * field. unbind sets the same fields to null, so the target stops holding those views.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class VideoDetailAdapter$$ViewBinder<T extends VideoDetailAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Order matters only within each pair: the shared local view must be read by castView before the
   * next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView is the required form of the lookup, so a layout without this id cannot bind
    // quietly and leave the field null.
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader'");
    target.ivUserHeader = finder.castView(view, R.id.ivUserHeader, "field 'ivUserHeader'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tvTagName, "field 'tvTagName'");
    target.tvTagName = finder.castView(view, R.id.tvTagName, "field 'tvTagName'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view = finder.findRequiredView(source, R.id.tv_talk, "field 'tv_talk'");
    target.tv_talk = finder.castView(view, R.id.tv_talk, "field 'tv_talk'");
    view = finder.findRequiredView(source, R.id.iv_talk, "field 'iv_talk'");
    target.iv_talk = finder.castView(view, R.id.iv_talk, "field 'iv_talk'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_good, "field 'tv_good'");
    target.tv_good = finder.castView(view, R.id.tv_good, "field 'tv_good'");
    view = finder.findRequiredView(source, R.id.iv_good, "field 'iv_good'");
    target.iv_good = finder.castView(view, R.id.iv_good, "field 'iv_good'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'iv_shop'");
    target.iv_shop = finder.castView(view, R.id.iv_shop, "field 'iv_shop'");
    view = finder.findRequiredView(source, R.id.tvShareCount, "field 'tvShareCount'");
    target.tvShareCount = finder.castView(view, R.id.tvShareCount, "field 'tvShareCount'");
    view = finder.findRequiredView(source, R.id.tvFavCount, "field 'tvFavCount'");
    target.tvFavCount = finder.castView(view, R.id.tvFavCount, "field 'tvFavCount'");
  }

  /**
   * Nulls exactly the fields that bind assigns; a field added to bind also needs clearing here.
   */
  @Override public void unbind(T target) {
    target.videoView = null;
    target.ivUserHeader = null;
    target.tvNickName = null;
    target.tvTagName = null;
    target.iv_add = null;
    target.tv_talk = null;
    target.iv_talk = null;
    target.ivShare = null;
    target.tv_good = null;
    target.iv_good = null;
    target.iv_shop = null;
    target.tvShareCount = null;
    target.tvFavCount = null;
  }
}
