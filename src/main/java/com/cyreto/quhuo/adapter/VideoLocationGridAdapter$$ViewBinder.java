/*
 * Binds the 23 views of one grid item layout into the same-named fields of a
 * VideoLocationGridAdapter, and clears them again. bind looks up each id in source, checks the
 * view's type and stores it in the adapter field. unbind sets those same fields back to null. The
 * adapter's convert reads these fields directly, so bind must run before rows are drawn.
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
 * The generic bound lets this binder fill the fields of VideoLocationGridAdapter or of any
 * subclass, because it only touches fields declared on that class.
 */
public class VideoLocationGridAdapter$$ViewBinder<T extends com.cyreto.quhuo.adapter.VideoLocationGridAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an exception that names the field when source lacks the id, so
    // the layout must contain all 23 ids. castView then checks the found view against the field's
    // declared type and reuses the same description in its error. The assignments run top to
    // bottom and stop at the first failure, which leaves earlier fields set and later ones
    // unchanged.
    target.ivImage = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
    target.tvMusic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMusic, "field 'tvMusic'"), R.id.tvMusic, "field 'tvMusic'");
    target.ivUserHeader = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader'"), R.id.ivUserHeader, "field 'ivUserHeader'");
    target.tvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'"), R.id.tvNickName, "field 'tvNickName'");
    target.tvFavCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFavCount, "field 'tvFavCount'"), R.id.tvFavCount, "field 'tvFavCount'");
    target.tv_good = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good, "field 'tv_good'"), R.id.tv_good, "field 'tv_good'");
    target.tvShareCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShareCount, "field 'tvShareCount'"), R.id.tvShareCount, "field 'tvShareCount'");
    target.tv_talk = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_talk, "field 'tv_talk'"), R.id.tv_talk, "field 'tv_talk'");
    // The layout id here is iv_business while the field is ivBusiness, and the same split holds
    // for tv_business below. The description string names the field, so a missing view is reported
    // under its Java name.
    target.ivBusiness = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_business, "field 'ivBusiness'"), R.id.iv_business, "field 'ivBusiness'");
    target.tvBusiness = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_business, "field 'tvBusiness'"), R.id.tv_business, "field 'tvBusiness'");
    target.tv_shoucang = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shoucang, "field 'tv_shoucang'"), R.id.tv_shoucang, "field 'tv_shoucang'");
    target.tvDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'"), R.id.tvDistance, "field 'tvDistance'");
    target.tv_location = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'"), R.id.tv_location, "field 'tv_location'");
    target.tv_buy_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_number, "field 'tv_buy_number'"), R.id.tv_buy_number, "field 'tv_buy_number'");
    target.cb_shoucang = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_shoucang, "field 'cb_shoucang'"), R.id.cb_shoucang, "field 'cb_shoucang'");
    target.iv_music = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_music, "field 'iv_music'"), R.id.iv_music, "field 'iv_music'");
    target.iv_music2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_music2, "field 'iv_music2'"), R.id.iv_music2, "field 'iv_music2'");
    target.tv_reping = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reping, "field 'tv_reping'"), R.id.tv_reping, "field 'tv_reping'");
    target.tv_zhoubang = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zhoubang, "field 'tv_zhoubang'"), R.id.tv_zhoubang, "field 'tv_zhoubang'");
    target.ll_zhoubang = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_zhoubang, "field 'll_zhoubang'"), R.id.ll_zhoubang, "field 'll_zhoubang'");
    target.ll_reping = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_reping, "field 'll_reping'"), R.id.ll_reping, "field 'll_reping'");
    target.tvPlay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPlay, "field 'tvPlay'"), R.id.tvPlay, "field 'tvPlay'");
    // tv_buy is the last of the 23 lookups. Its click handler in the adapter opens the product
    // link.
    target.tv_buy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'"), R.id.tv_buy, "field 'tv_buy'");
  }

  /**
   * Clears exactly the fields that bind sets, so the adapter no longer holds references to those
   * views. A field added to bind needs a matching null assignment here, or its view stays
   * referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.tvMusic = null;
    target.ivUserHeader = null;
    target.tvNickName = null;
    target.tvFavCount = null;
    target.tv_good = null;
    target.tvShareCount = null;
    target.tv_talk = null;
    target.ivBusiness = null;
    target.tvBusiness = null;
    target.tv_shoucang = null;
    target.tvDistance = null;
    target.tv_location = null;
    target.tv_buy_number = null;
    target.cb_shoucang = null;
    target.iv_music = null;
    target.iv_music2 = null;
    target.tv_reping = null;
    target.tv_zhoubang = null;
    target.ll_zhoubang = null;
    target.ll_reping = null;
    target.tvPlay = null;
    target.tv_buy = null;
  }
}
