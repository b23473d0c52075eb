/*
 * Fills an item_video_mine row from a VideoBean: it loads the thumbnail, shows or hides
 * description parts according to a mode number, and writes a distance label. convert reads view
 * fields that the matching ViewBinder fills in, so that binder has to have run first.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.VideoBean;

import java.util.List;

public class VideoChooseMineInternetAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tv_title_value)
    TextView tv_title_value;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_distance)
    TextView tv_distance;

    @Bind(R.id.iv_juli)
    ImageView iv_juli;
    @Bind(R.id.cl_desc)
    ConstraintLayout cl_desc;
    @Bind(R.id.ll_tip)
    LinearLayout ll_tip;

    /**
     * Display mode fixed at construction. A value of 2 hides the whole cl_desc block; any other
     * value hides ll_tip and fills in the title and address.
     */
    private int type;

    public VideoChooseMineInternetAdapter(@Nullable List<VideoBean> data, int type) {
        super(R.layout.item_video_mine, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean item, List payloads) {
        // The thumbnail loads in every mode, before the mode-specific branch runs.
        ivImage.loadHttpImage(item.getImg_url());

        if (type == 2) cl_desc.setVisibility(View.GONE);
        else {
            ll_tip.setVisibility(View.GONE);
            mDataManager.setValueToView(tv_title_value, item.getVideo_name());
            mDataManager.setValueToView(tv_location, item.getMerchant_address());
        }

        // A non-empty distance such as "3.5" gives "距您3.5km远". A null or empty distance falls to
        // the fixed "距您10km远" text, which is also the default passed to setValueToView.
        if (!TextUtils.isEmpty(item.getDistance()))
            mDataManager.setValueToView(tv_distance, "距您"+item.getDistance()+"km远", "距您10km远");
        else {
            mDataManager.setValueToView(tv_distance, "距您10km远", "距您10km远");
        }


    }
}
