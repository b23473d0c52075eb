/*
 * Binds MessageSystemAdapter's two text fields, content and time, to the required views with those
 * ids in the source, casting each to its field type. unbind clears both fields to null.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class MessageSystemAdapter$$ViewBinder<T extends MessageSystemAdapter> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
		target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
	}

	@Override
	public void unbind(T target) {
		target.tvContent = null;
		target.tvTime = null;
	}
}
