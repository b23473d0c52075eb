/*
 * Connects the five view fields of a ShopGridAdapter to views found in a source object and clears
 * them again. bind finds each required id and casts it to the field's type. unbind nulls the same
 * fields.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class ShopGridAdapter$$ViewBinder<T extends ShopGridAdapter> implements ButterKnife.ViewBinder<T> {
    /**
     * If any of the five ids is absent from the source, findRequiredView fails and reports the
     * quoted field description.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.tvAuth, "field 'tvAuth'");
        target.tvAuth = finder.castView(view, R.id.tvAuth, "field 'tvAuth'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvFavCount, "field 'tvFavCount'");
        target.tvFavCount = finder.castView(view, R.id.tvFavCount, "field 'tvFavCount'");
        view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
    }

    /**
     * Nulls exactly the fields that bind assigned.
     */
    @Override public void unbind(T target) {
        target.ivImage = null;
        target.tvAuth = null;
        target.tvName = null;
        target.tvFavCount = null;
        target.tvDistance = null;
    }
}
