/*
 * Connects the eight view fields of VideoMineGridAdapter to views looked up by id in a given
 * source, and clears them again. bind finds each id with findRequiredView and casts the view to
 * the field's type, passing a "field '...'" description for the finder to use when a lookup or
 * cast fails. unbind sets the same eight fields back to null, so it is meant to follow a bind on
 * the same target.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class VideoMineGridAdapter$$ViewBinder<T extends VideoMineGridAdapter> implements ButterKnife.ViewBinder<T>
{

    /**
     * Each field is assigned in turn, so a failure on one id leaves the fields before it already
     * set and the ones after it untouched.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.ivImage = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
        target.ivUserHeader = (HttpImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader'"), R.id.ivUserHeader, "field 'ivUserHeader'");
        target.tvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'"), R.id.tvNickName, "field 'tvNickName'");
        target.tvFavCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFavCount, "field 'tvFavCount'"), R.id.tvFavCount, "field 'tvFavCount'");
        target.tvDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'"), R.id.tvDistance, "field 'tvDistance'");
        target.tvPlay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPlay, "field 'tvPlay'"), R.id.tvPlay, "field 'tvPlay'");
        target.tvloginTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvloginTime, "field 'tvloginTime'"), R.id.tvloginTime, "field 'tvloginTime'");
        target.iv_quxiaoshoucan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_quxiaoshoucan, "field 'iv_quxiaoshoucan'"), R.id.iv_quxiaoshoucan, "field 'iv_quxiaoshoucan'");

    }

    /**
     * Drops every view reference set by bind so the target no longer holds the views once they are
     * discarded.
     */
    @Override
    public void unbind(T target)
    {
        target.ivImage = null;
        target.ivUserHeader = null;
        target.tvNickName = null;
        target.tvFavCount = null;
        target.tvDistance = null;
        target.tvPlay = null;
        target.tvloginTime = null;
        target.iv_quxiaoshoucan = null;
    }
}
