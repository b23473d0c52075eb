/*
 * Connects the eight view fields of a ShopDetailAdapter to views found in a source object, and
 * clears them again. bind finds each id with findRequiredView, which fails if the view is absent,
 * and then casts it to the field's declared type. unbind sets the same fields to null.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.libvideo.videoplayer.video.StandardGSYVideoPlayer;
import com.cyreto.quhuo.R;

public class ShopDetailAdapter$$ViewBinder<T extends ShopDetailAdapter> implements ButterKnife.ViewBinder<T> {
    /**
     * The views are looked up and cast in the order the adapter declares them. The quoted field
     * description is passed along so that a lookup or cast failure can name the field involved, so
     * the layout must contain every one of these ids.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
        target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
        view = finder.findRequiredView(source, R.id.tvAuth, "field 'tvAuth'");
        target.tvAuth = finder.castView(view, R.id.tvAuth, "field 'tvAuth'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.tvFavCount, "field 'tvFavCount'");
        target.tvFavCount = finder.castView(view, R.id.tvFavCount, "field 'tvFavCount'");
        view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    }

    /**
     * Clears exactly the fields that bind assigned, so these views are no longer reachable through
     * the adapter after unbinding.
     */
    @Override public void unbind(T target) {
        target.videoView = null;
        target.tvAuth = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.tvComment = null;
        target.tvFavCount = null;
        target.ivShare = null;
    }
}
