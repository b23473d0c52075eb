/*
 * Wires the adapter's view fields to views in a layout and clears them again, in the ButterKnife
 * ViewBinder form. bind looks up each of the 22 ids in source through the Finder, casts each view
 * to the declared type of its field, and assigns the adapter field of the same name; unbind sets
 * those same 22 fields back to null. The string passed with each lookup is the field description
 * the Finder uses in its error when a required id is absent or the view has another type, so bind
 * stops at the first such view and leaves later fields unset.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

/**
 * T must be the adapter or a subclass, because bind and unbind assign its package-visible fields
 * directly, and this binder sits in the same package for that access.
 */
public class VideoShopGridAdapter$$ViewBinder<T extends com.cyreto.quhuo.adapter.VideoShopGridAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches and target receives the results; each pair of lines
   * reuses the local view for one lookup followed by a checked cast, e.g. R.id.ivImage is found,
   * cast to HttpImageView and stored in ivImage.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = (HttpImageView) finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = (View) finder.findRequiredView(source, R.id.tvMusic, "field 'tvMusic'");
    target.tvMusic = (TextView) finder.castView(view, R.id.tvMusic, "field 'tvMusic'");
    view = (View) finder.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader'");
    target.ivUserHeader = (HttpImageView) finder.castView(view, R.id.ivUserHeader, "field 'ivUserHeader'");
    view = (View) finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = (TextView) finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = (View) finder.findRequiredView(source, R.id.tvFavCount, "field 'tvFavCount'");
    target.tvFavCount = (TextView) finder.castView(view, R.id.tvFavCount, "field 'tvFavCount'");
    view = (View) finder.findRequiredView(source, R.id.tvPlay, "field 'tvPlay'");
    target.tvPlay = (TextView) finder.castView(view, R.id.tvPlay, "field 'tvPlay'");
    view = (View) finder.findRequiredView(source, R.id.tv_baoyou, "field 'tv_baoyou'");
    target.tv_baoyou = (TextView) finder.castView(view, R.id.tv_baoyou, "field 'tv_baoyou'");
    view = (View) finder.findRequiredView(source, R.id.tv_buy_number, "field 'tv_buy_number'");
    target.tv_buy_number = (TextView) finder.castView(view, R.id.tv_buy_number, "field 'tv_buy_number'");
    view = (View) finder.findRequiredView(source, R.id.tv_quanxin, "field 'tv_quanxin'");
    target.tv_quanxin = (TextView) finder.castView(view, R.id.tv_quanxin, "field 'tv_quanxin'");
    view = (View) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDistance = (TextView) finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
    view = (View) finder.findRequiredView(source, R.id.tv_shoucang, "field 'tv_shoucang'");
    target.tv_shoucang = (TextView) finder.castView(view, R.id.tv_shoucang, "field 'tv_shoucang'");
    view = (View) finder.findRequiredView(source, R.id.tv_good, "field 'tv_good'");
    target.tv_good = (TextView) finder.castView(view, R.id.tv_good, "field 'tv_good'");
    view = (View) finder.findRequiredView(source, R.id.tvShareCount, "field 'tvShareCount'");
    target.tvShareCount = (TextView) finder.castView(view, R.id.tvShareCount, "field 'tvShareCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_talk, "field 'tv_talk'");
    target.tv_talk = (TextView) finder.castView(view, R.id.tv_talk, "field 'tv_talk'");
    view = (View) finder.findRequiredView(source, R.id.iv_music, "field 'iv_music'");
    // iv_music and iv_music2 are cast to plain ImageView, unlike the two HttpImageView fields
    // above, matching the declared field types.
    target.iv_music = (ImageView) finder.castView(view, R.id.iv_music, "field 'iv_music'");
    view = (View) finder.findRequiredView(source, R.id.iv_music2, "field 'iv_music2'");
    target.iv_music2 = (ImageView) finder.castView(view, R.id.iv_music2, "field 'iv_music2'");
    view = (View) finder.findRequiredView(source, R.id.tv_reping, "field 'tv_reping'");
    target.tv_reping = (TextView) finder.castView(view, R.id.tv_reping, "field 'tv_reping'");
    view = (View) finder.findRequiredView(source, R.id.tv_zhoubang, "field 'tv_zhoubang'");
    target.tv_zhoubang = (TextView) finder.castView(view, R.id.tv_zhoubang, "field 'tv_zhoubang'");
    view = (View) finder.findRequiredView(source, R.id.ll_zhoubang, "field 'll_zhoubang'");
    target.ll_zhoubang = (LinearLayout) finder.castView(view, R.id.ll_zhoubang, "field 'll_zhoubang'");
    view = (View) finder.findRequiredView(source, R.id.ll_reping, "field 'll_reping'");
    target.ll_reping = (LinearLayout) finder.castView(view, R.id.ll_reping, "field 'll_reping'");
    view = (View) finder.findRequiredView(source, R.id.cb_shoucang, "field 'cb_shoucang'");
    // cb_shoucang is bound as a CheckBox here, while the adapter's convert also fetches the same
    // id from each row's holder into a local of that name.
    target.cb_shoucang = (CheckBox) finder.castView(view, R.id.cb_shoucang, "field 'cb_shoucang'");
    view = (View) finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'");
    target.tv_buy = (TextView) finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
  }

  /**
   * Nulls every field set in bind, in the same order, so the target no longer holds the views
   * after unbinding; it does no lookup and needs no source.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvMusic = null;
    target.ivUserHeader = null;
    target.tvNickName = null;
    target.tvFavCount = null;
    target.tvPlay = null;
    target.tv_baoyou = null;
    target.tv_buy_number = null;
    target.tv_quanxin = null;
    target.tvDistance = null;
    target.tv_shoucang = null;
    target.tv_good = null;
    target.tvShareCount = null;
    target.tv_talk = null;
    target.iv_music = null;
    target.iv_music2 = null;
    target.tv_reping = null;
    target.tv_zhoubang = null;
    target.ll_zhoubang = null;
    target.ll_reping = null;
    target.cb_shoucang = null;
    target.tv_buy = null;
  }
}
