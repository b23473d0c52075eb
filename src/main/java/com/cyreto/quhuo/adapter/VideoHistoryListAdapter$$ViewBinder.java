/*
 * Connects VideoHistoryListAdapter's view fields to its layout. bind looks up each of ten view ids
 * in source and stores the typed view in the matching target field. unbind clears the same fields
 * so the adapter stops holding those views.
 */
package com.cyreto.quhuo.adapter;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class VideoHistoryListAdapter$$ViewBinder<T extends VideoHistoryListAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id makes ButterKnife throw, naming the quoted
   * field, rather than leaving the field null; castView then casts the view to the field's
   * declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivImage = finder.castView(finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
    target.ivUserHeader = finder.castView(finder.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader'"), R.id.ivUserHeader, "field 'ivUserHeader'");
    target.tvNickName = finder.castView(finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'"), R.id.tvNickName, "field 'tvNickName'");
    target.tvTagName = finder.castView(finder.findRequiredView(source, R.id.tvTagName, "field 'tvTagName'"), R.id.tvTagName, "field 'tvTagName'");
    target.tvFavCount = finder.castView(finder.findRequiredView(source, R.id.tvFavCount, "field 'tvFavCount'"), R.id.tvFavCount, "field 'tvFavCount'");
    target.iv_add = finder.castView(finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'"), R.id.iv_add, "field 'iv_add'");
    target.tv_talk = finder.castView(finder.findRequiredView(source, R.id.tv_talk, "field 'tv_talk'"), R.id.tv_talk, "field 'tv_talk'");
    target.tvShareCount = finder.castView(finder.findRequiredView(source, R.id.tvShareCount, "field 'tvShareCount'"), R.id.tvShareCount, "field 'tvShareCount'");
    target.tv_good = finder.castView(finder.findRequiredView(source, R.id.tv_good, "field 'tv_good'"), R.id.tv_good, "field 'tv_good'");
    // The headerLayout field is bound to the id header, not to an id of the same name.
    target.headerLayout = finder.castView(finder.findRequiredView(source, R.id.header, "field 'headerLayout'"), R.id.header, "field 'headerLayout'");
  }

  /**
   * Sets every field that bind assigned back to null.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.ivUserHeader = null;
    target.tvNickName = null;
    target.tvTagName = null;
    target.tvFavCount = null;
    target.iv_add = null;
    target.tv_talk = null;
    target.tvShareCount = null;
    target.tv_good = null;
    target.headerLayout = null;
  }
}
