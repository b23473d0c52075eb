/*
 * Butterknife view binder for MessageDetailAct. bind looks up three required views by id in source
 * and casts each into its field on the target. unbind sets those same three fields back to null.
 */
package com.cyreto.quhuo.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class MessageDetailAct$$ViewBinder<T extends com.cyreto.quhuo.ui.mine.MessageDetailAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // R.id.rv fills the field rvVideo. The description string names the field so a lookup
        // failure reports which one is missing.
        view = finder.findRequiredView(source, R.id.rv, "field 'rvVideo'");
        target.rvVideo = finder.castView(view, R.id.rv, "field 'rvVideo'");

        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");


        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    }

    @Override
    public void unbind(T target) {
        target.rvVideo = null;
        target.iv_back = null;
        target.tv_type = null;
    }
}
