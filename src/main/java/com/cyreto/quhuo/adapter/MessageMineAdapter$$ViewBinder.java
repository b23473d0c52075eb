/*
 * Connects MessageMineAdapter's five view fields to views in the given source. bind looks up the
 * nickname, content, time, cover and header views by id as required views, casts each to its
 * field's type and assigns it. unbind nulls all five fields so the adapter no longer holds them.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class MessageMineAdapter$$ViewBinder<T extends MessageMineAdapter> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.tvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'"), R.id.tvNickName, "field 'tvNickName'");
		target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
		target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
		target.ivCover = finder.castView((View) finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'"), R.id.ivCover, "field 'ivCover'");
		target.ivHeader = finder.castView((View) finder.findRequiredView(source, R.id.ivHeader, "field 'ivHeader'"), R.id.ivHeader, "field 'ivHeader'");
	}

	@Override
	public void unbind(T target) {
		target.tvNickName = null;
		target.tvContent = null;
		target.tvTime = null;
		target.ivCover = null;
		target.ivHeader = null;
	}
}
