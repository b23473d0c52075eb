/*
 * Shows local video files as grid cells, each with a thumbnail loaded from the file path and the
 * duration shown as formatted time.
 */
package com.cyreto.quhuo.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.imageloder.GlideApp;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.utils.videochoose.TCUtils;
import com.cyreto.quhuo.utils.videochoose.TCVideoFileInfo;

import java.io.File;
import java.util.List;

public class VideoChooseAdapter extends BaseQuickAdapter<TCVideoFileInfo, BaseViewHolder> {
    @Bind(R.id.ivImage)
    ImageView ivImage;
    @Bind(R.id.tvTime)
    TextView tvTime;

    public VideoChooseAdapter(@Nullable List<TCVideoFileInfo> data) {
        super(R.layout.item_gv_video_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TCVideoFileInfo item, List payloads) {
        // Glide loads the local file URI into ivImage, and dontAnimate skips the fade so that
        // reused cells swap images at once.
        GlideApp.with(mContext).load(Uri.fromFile(new File(item.getFilePath())))
                .dontAnimate()
                .into(ivImage);
        // The duration is divided by 1000 before formatting, which treats it as milliseconds:
        // 65000 is passed to TCUtils.formattedTime as 65.
        mDataManager.setValueToView(tvTime, TCUtils.formattedTime(item.getDuration() / 1000L));
    }
}
