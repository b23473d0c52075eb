/*
 * Lists cities with the item_city row layout, writing each CityBean's name into the tvName view
 * through the shared data manager. Item clicks are received but trigger nothing here.
 */
package com.cyreto.quhuo.utils.city.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.utils.city.bean.CityBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.line)
    View line;

    /**
     * The untyped list goes straight to the base adapter together with the item_city row layout.
     */
    public CityAdapter(List data) {
        super(R.layout.item_city, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityBean data, List localDataList) {
        mDataManager.setValueToView(tvName, data.getName());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
