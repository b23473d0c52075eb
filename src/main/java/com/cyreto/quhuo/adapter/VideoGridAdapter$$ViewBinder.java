/*
 * Binds the eleven view fields of a VideoGridAdapter from a view source and clears them again.
 * Each field is filled by looking up its id with findRequiredView, then casting the found view to
 * the field's type with castView. The text passed with each id names the field. unbind assigns
 * null to the same fields.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class VideoGridAdapter$$ViewBinder<T extends VideoGridAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the item layout must contain all eleven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // ivImage is the cover picture; convert later resizes it through its layout params.
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader'");
    target.ivUserHeader = finder.castView(view, R.id.ivUserHeader, "field 'ivUserHeader'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tvTagName, "field 'tvTagName'");
    target.tvTagName = finder.castView(view, R.id.tvTagName, "field 'tvTagName'");
    view = finder.findRequiredView(source, R.id.tvFavCount, "field 'tvFavCount'");
    target.tvFavCount = finder.castView(view, R.id.tvFavCount, "field 'tvFavCount'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view = finder.findRequiredView(source, R.id.iv_talk, "field 'iv_talk'");
    target.iv_talk = finder.castView(view, R.id.iv_talk, "field 'iv_talk'");
    view = finder.findRequiredView(source, R.id.tv_talk, "field 'tv_talk'");
    target.tv_talk = finder.castView(view, R.id.tv_talk, "field 'tv_talk'");
    view = finder.findRequiredView(source, R.id.tvShareCount, "field 'tvShareCount'");
    target.tvShareCount = finder.castView(view, R.id.tvShareCount, "field 'tvShareCount'");
    view = finder.findRequiredView(source, R.id.tv_good, "field 'tv_good'");
    target.tv_good = finder.castView(view, R.id.tv_good, "field 'tv_good'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'iv_shop'");
    target.iv_shop = finder.castView(view, R.id.iv_shop, "field 'iv_shop'");
  }

  /**
   * Matches bind field for field; keep the two lists in step when fields change.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.ivUserHeader = null;
    target.tvNickName = null;
    target.tvTagName = null;
    target.tvFavCount = null;
    target.iv_add = null;
    target.iv_talk = null;
    target.tv_talk = null;
    target.tvShareCount = null;
    target.tv_good = null;
    target.iv_shop = null;
  }
}
