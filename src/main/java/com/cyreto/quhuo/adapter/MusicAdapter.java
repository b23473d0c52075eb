/*
 * Shows a list of MusicBean rows with a name, cover image, collection count, use count, a
 * collected icon and a play or pause icon. Taps on the play area, the use button and the collect
 * icon are registered with the base adapter's child-click mechanism, so the handling lives in
 * whatever child listener the caller attaches. The icons reflect only the bean's fields at bind
 * time, so a change to playing or collect_id shows only after the row is rebound.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.MusicBean;

import java.util.List;

public class MusicAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.ivPlay)
    ImageView ivPlay;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvUse)
    TextView tvUse;
    @Bind(R.id.ivCollect)
    ImageView ivCollect;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tv_shoucan)
    TextView tv_shoucan;
    @Bind(R.id.tv_play)
    TextView tv_play;

    public MusicAdapter(@Nullable List<MusicBean> data) {
        super(R.layout.item_lv_music, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MusicBean item, List payloads) {
        // These calls write to the adapter-level fields marked for ButterKnife binding, not to
        // views looked up from helper.
        mDataManager.setValueToView(tvName, item.getName());
        ivImage.loadSquareImage(item.getMusic_url());
        ivImage.loadSquareImage(item.getImg_url());
        tv_shoucan.setText(item.getCollection_count() + "");
        // llPlay has no bound field here and is referenced only by id for click routing.
        helper.addOnClickListener(R.id.llPlay);
        helper.addOnClickListener(R.id.tvUse);
        helper.addOnClickListener(R.id.ivCollect);
        // An empty or null use count shows as "0" instead of a blank.
        if (TextUtils.isEmpty(item.getUse_count())) {
            mDataManager.setValueToView(tvCount, "0");
        } else {
            mDataManager.setValueToView(tvCount, item.getUse_count() + "");
        }
        // A blank collect_id or the literal "0" means not collected and shows shoucang. Any other
        // value, for example "15", shows yishoucsng.
        if (StringUtil.isBlank(item.getCollect_id()) || "0".equals(item.getCollect_id())) {
            ivCollect.setImageResource(R.mipmap.shoucang);
        } else {

            ivCollect.setImageResource(R.mipmap.yishoucsng);

        }

        // The caller has to set the playing flag on the bean and refresh the row to switch between
        // the zanting and bofang icons.
        if (item.isPlaying()) {
            ivPlay.setImageResource(R.mipmap.zanting);
        } else {
            ivPlay.setImageResource(R.mipmap.bofang);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
