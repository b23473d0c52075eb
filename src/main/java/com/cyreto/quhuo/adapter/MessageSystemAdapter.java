/*
 * Shows system messages as text-only rows from the item_lv_system_message layout. Each row holds
 * the item's content and its creation time as a span relative to now, written into view fields
 * that the ViewBinder sets.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.MessageBean;

import java.util.List;

public class MessageSystemAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener  {

    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvTime)
    TextView tvTime;

    public MessageSystemAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_lv_system_message, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean item, List payloads) {
        setOnItemClickListener(this);
        mDataManager.setValueToView(tvContent, item.getContent());
        mDataManager.setValueToView(tvTime, TimeUtils.getFriendlyTimeSpanByNow(item.getCreate_time()));
    }

    /**
     * convert registers this method as the row listener, but the method body is empty, so tapping
     * a system message row opens nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
