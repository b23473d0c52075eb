/*
 * Connects MessageLikeAdapter's four view fields to views in the given source. bind looks each one
 * up by its id as a required view, casts it to the field's type and assigns it, with the quoted
 * field name used to describe the lookup. unbind sets the same four fields back to null so the
 * adapter stops holding those views.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class MessageLikeAdapter$$ViewBinder<T extends MessageLikeAdapter> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.ivUserHeader = finder.castView((View) finder.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader'"), R.id.ivUserHeader, "field 'ivUserHeader'");
		target.tvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'"), R.id.tvNickName, "field 'tvNickName'");
		target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
		target.ivImage = finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
	}

	@Override
	public void unbind(T target) {
		target.ivUserHeader = null;
		target.tvNickName = null;
		target.tvTime = null;
		target.ivImage = null;
	}
}
