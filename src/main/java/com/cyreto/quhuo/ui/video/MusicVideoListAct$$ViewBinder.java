/*
 * Binds the tvSubmit view found in source so that each click calls target.onViewClicked through
 * ButterKnife's debouncing listener; unbind has nothing to release.
 */
package com.cyreto.quhuo.ui.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

public class MusicVideoListAct$$ViewBinder<T extends MusicVideoListAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes binding fail when tvSubmit is missing from the layout, and the
        // text names the method in that error.
        view = finder.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
