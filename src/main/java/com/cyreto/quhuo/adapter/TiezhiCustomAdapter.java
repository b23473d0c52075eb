/*
 * Fills a grid cell from the item_gv_tiezhi layout for each VideoCategoryEntityRes by setting the
 * cell's image from the item's id.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.res.VideoCategoryEntityRes;

import java.util.List;

public class TiezhiCustomAdapter extends BaseQuickAdapter<VideoCategoryEntityRes, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tv_num)
    TextView tv_num;

    public TiezhiCustomAdapter(@Nullable List<VideoCategoryEntityRes> data) {
        super(R.layout.item_gv_tiezhi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCategoryEntityRes item, List payloads) {
        // The item's id is passed as a drawable resource id; tvName and tv_num keep whatever the
        // layout gives them.
        ivImage.setImageResource(item.getId());
    }

    /**
     * Item taps do nothing here, and convert never registers this adapter as the item click
     * listener.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
