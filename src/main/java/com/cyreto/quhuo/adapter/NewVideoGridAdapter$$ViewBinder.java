/*
 * Fills the nine view fields of a NewVideoGridAdapter from a source view and later clears them.
 * bind looks up each view by its resource id through the ButterKnife Finder, requiring that it
 * exist, and casts it to the type declared on the field. unbind sets every one of those same
 * fields back to null.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class NewVideoGridAdapter$$ViewBinder<T extends NewVideoGridAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted field text is what
    // the error message names; castView then converts the found view to the field's declared type.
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
    view = finder.findRequiredView(source, R.id.tv_talk, "field 'tv_talk'");
    target.tv_talk = finder.castView(view, R.id.tv_talk, "field 'tv_talk'");
    view = finder.findRequiredView(source, R.id.tvShareCount, "field 'tvShareCount'");
    target.tvShareCount = finder.castView(view, R.id.tvShareCount, "field 'tvShareCount'");
    view = finder.findRequiredView(source, R.id.tv_good, "field 'tv_good'");
    target.tv_good = finder.castView(view, R.id.tv_good, "field 'tv_good'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the adapter's references to the bound views, so nothing read from
    // them after unbind is valid.
    target.ivImage = null;
    target.ivUserHeader = null;
    target.tvNickName = null;
    target.tvTagName = null;
    target.tvFavCount = null;
    target.iv_add = null;
    target.tv_talk = null;
    target.tvShareCount = null;
    target.tv_good = null;
  }
}
