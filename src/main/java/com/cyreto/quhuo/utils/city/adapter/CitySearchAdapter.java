/*
 * Shows city search results with the item_city row: each row gets the city's name, and the divider
 * is hidden on the last row so the list ends without a trailing line. Item clicks are received but
 * perform no action here.
 */
package com.cyreto.quhuo.utils.city.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.utils.city.bean.CityBean;

import java.util.List;

public class CitySearchAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.line)
    View line;

    public CitySearchAdapter(@Nullable List data) {
        super(R.layout.item_city, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityBean data, List localDataList) {
        mDataManager.setValueToView(tvName, data.getName());
        // Hide the divider under the last item
        if (holder.getAdapterPosition() == mDataList.size() - 1) {
            // With five results, only adapter position 4 equals size minus one, so only that row
            // loses its divider.
            line.setVisibility(View.GONE);
        } else {
            // Rows are reused, so the divider must be shown again explicitly, or a row once drawn
            // as the last would stay without one.
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
