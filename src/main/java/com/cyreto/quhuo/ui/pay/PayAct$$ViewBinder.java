/*
 * Links PayAct to its layout through ButterKnife. bind finds the required rvCommonRefresh view in
 * the source, casts it to RecyclerView and stores it on the target, and unbind sets that field
 * back to null.
 */
package com.cyreto.quhuo.ui.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyreto.quhuo.R;

public class PayAct$$ViewBinder<T extends PayAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rvCommonRefresh, "field 'rvCommonRefresh'");
        target.rvCommonRefresh = (RecyclerView) finder.castView(view, R.id.rvCommonRefresh, "field 'rvCommonRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.rvCommonRefresh = null;
    }
}
