/*
 * An adapter over VideoBean items that implements both the item-click and child-click listeners.
 * convert and both click handlers have empty bodies.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.bean.VideoBean;

import java.util.List;

public class StortyDetailAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Calls the base constructor with only the data list and no row layout id, unlike the other
     * adapters here.
     */
    public StortyDetailAdapter(@Nullable List<VideoBean> data) {
        super(data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item, List payloads) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
