/*
 * ButterKnife binder that assigns the layout's wvHtml view to ActivityDetailAct.wvHtml on bind and
 * clears it on unbind.
 */
package com.cyreto.quhuo.ui.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.views.WebViewWithProgress;
import com.cyreto.quhuo.R;

/**
 * butterknife自动生成的类
 *
 * @param <T>
 */
public class ActivityDetailAct$$ViewBinder<T extends ActivityDetailAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the layout has no R.id.wvHtml.
        view = finder.findRequiredView(source, R.id.wvHtml, "field 'wvHtml'");
        target.wvHtml = finder.castView(view, R.id.wvHtml, "field 'wvHtml'");
    }

    @Override
    public void unbind(T target) {
        target.wvHtml = null;
    }
}
