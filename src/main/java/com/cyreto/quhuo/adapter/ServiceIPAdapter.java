/*
 * Shows a list of plain strings, one per row of item_lv_service_ip, and writes each into tvContent
 * through mDataManager.setValueToView. tvContent is filled by ServiceIPAdapter$$ViewBinder rather
 * than looked up through the helper.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;

import java.util.List;

public class ServiceIPAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Bind(R.id.tvContent)
    TextView tvContent;

    public ServiceIPAdapter(@Nullable List data) {
        super(R.layout.item_lv_service_ip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, List list) {
        mDataManager.setValueToView(tvContent, item);
    }
}
