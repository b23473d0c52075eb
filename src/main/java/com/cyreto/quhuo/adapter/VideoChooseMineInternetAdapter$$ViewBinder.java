/*
 * Looks up nine views by resource ID in a source object and stores each one, cast to its declared
 * widget type, in the matching field of a VideoChooseMineInternetAdapter. unbind later clears
 * those same fields. bind has to run before the adapter's convert reads the fields, and unbind
 * drops the view references once the row is done with them.
 */
package com.cyreto.quhuo.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;

public class VideoChooseMineInternetAdapter$$ViewBinder<T extends com.cyreto.quhuo.adapter.VideoChooseMineInternetAdapter> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
// Each lookup goes through findRequiredView, so a missing ID fails with the quoted field
// description instead of leaving the field null. castView then checks the view against the field's
// declared class.
target.ivImage = ((HttpImageView)finder.castView((View)finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'"));
target.tv_title_value = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title_value, "field 'tv_title_value'"), R.id.tv_title_value, "field 'tv_title_value'"));
target.tv_time = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'"));
target.tv_location = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'"), R.id.tv_location, "field 'tv_location'"));
target.tv_date = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'"));
target.tv_distance = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'"), R.id.tv_distance, "field 'tv_distance'"));
target.iv_juli = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_juli, "field 'iv_juli'"), R.id.iv_juli, "field 'iv_juli'"));
target.cl_desc = (ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.cl_desc, "field 'cl_desc'"), R.id.cl_desc, "field 'cl_desc'");
target.ll_tip = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'"), R.id.ll_tip, "field 'll_tip'");
    }

    @Override
    public void unbind(T target)
    {
// Resets every field that bind assigned, in the same order, so the target keeps no view references
// after unbinding.
target.ivImage = null;
target.tv_title_value = null;
target.tv_time = null;
target.tv_location = null;
target.tv_date = null;
target.tv_distance = null;
target.iv_juli = null;
target.cl_desc = null;
target.ll_tip = null;
    }
}
