/*
 * Shows the user's own videos, each with a thumbnail loaded from the file path. The title line and
 * the music icon depend on values stored in SpUtils under keys built from that path.
 */
package com.cyreto.quhuo.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.imageloder.GlideApp;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.utils.SpUtils;
import com.cyreto.quhuo.utils.videochoose.TCVideoFileInfo;

import java.io.File;
import java.util.List;

public class VideoChooseMineAdapter extends BaseQuickAdapter<TCVideoFileInfo, BaseViewHolder> {
    @Bind(R.id.ivImage)
    ImageView ivImage;
    @Bind(R.id.ivMusic)
    ImageView ivMusic;
    @Bind(R.id.tv_title_value)
    TextView tv_title_value;
    private int type;

    public VideoChooseMineAdapter(@Nullable List<TCVideoFileInfo> data, int type) {
        super(R.layout.item_video_mine, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TCVideoFileInfo item, List payloads) {
        GlideApp.with(mContext).load(Uri.fromFile(new File(item.getFilePath())))
                .dontAnimate()
                .into(ivImage);
        // The title is read from the file path with "title" appended, so /x/a.mp4 uses the key
        // /x/a.mp4title; a non-empty value is shown after a fixed prefix, and otherwise the line
        // is hidden.
        if (!TextUtil.isEmpty(SpUtils.getString(item.getFilePath()+"title"))){
            tv_title_value.setText("标 题 为 ："+ SpUtils.getString(item.getFilePath() + "title"));
            tv_title_value.setVisibility(View.VISIBLE);
        }else {
            tv_title_value.setVisibility(View.GONE);
        }
        // The bare file path is a separate key, and any non-empty value there shows the music
        // icon; both branches set visibility because a reused row keeps the previous item's state.
        if (!TextUtil.isEmpty(SpUtils.getString(item.getFilePath()))){
            ivMusic.setVisibility(View.VISIBLE);
        }else {
            ivMusic.setVisibility(View.GONE);
        }
    }
}
