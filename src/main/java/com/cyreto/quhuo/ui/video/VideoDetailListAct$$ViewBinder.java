/*
 * Binds the back button: finds the view with id ivBack in source, stores it in the target's ivBack
 * field and makes its debounced clicks call target.onViewClicked().
 */
package com.cyreto.quhuo.ui.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyreto.quhuo.R;

public class VideoDetailListAct$$ViewBinder<T extends VideoDetailListAct> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        // DebouncingOnClickListener drops extra clicks that arrive within its debounce window, so
        // a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the field; the click listener stays on the view itself.
        target.ivBack = null;
    }
}
