/*
 * ButterKnife binder that assigns the R.id.rv_type RecyclerView to ActivityFrag.rv_type on bind
 * and sets it back to null on unbind.
 */
package com.cyreto.quhuo.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

/**
 * butterknife自动生成的类
 *
 * @param <T>
 */
public class ActivityFrag$$ViewBinder<T extends ActivityFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_type, "field 'rv_type'");
        target.rv_type = finder.castView(view, R.id.rv_type, "field 'rv_type'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the field means the fragment no longer refers to the view after unbind.
        target.rv_type = null;
    }
}
