/*
 * Lists SearchHistoryBean entries in item_lv_history rows, writing each entry's name into
 * tvSearchHistory and registering taps on ivDelete through the holder. Unlike the other adapters
 * here, convert sets no item-click listener, and onItemClick is empty.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.SearchHistoryBean;

import java.util.List;

public class HistoryListAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tvSearchHistory)
    TextView tvSearchHistory;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;

    public HistoryListAdapter(@Nullable List<SearchHistoryBean> data) {
        super(R.layout.item_lv_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item, List payloads) {
        mDataManager.setValueToView(tvSearchHistory, item.getName());
        // ivDelete is the only child view of this row given a click listener.
        helper.addOnClickListener(R.id.ivDelete);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
