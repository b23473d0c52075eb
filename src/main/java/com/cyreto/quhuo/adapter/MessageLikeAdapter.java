/*
 * Shows a list of like messages, one row per MessageBean, built from the item_lv_like layout: the
 * user's avatar, a name line, the time and the video's image. convert writes into the adapter's
 * own view fields rather than through the holder, so it depends on the ViewBinder having set those
 * fields first. It also makes the avatar open the user's detail screen and the image open the
 * video's detail screen. A tap on the row itself reaches onItemClick, which opens the same user
 * screen as the avatar.
 */
package com.cyreto.quhuo.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.MessageBean;
import com.cyreto.quhuo.ui.mine.UserDetailAct;
import com.cyreto.quhuo.ui.unuse.VideoDetailAct;
import com.cyreto.quhuo.utils.AppUtils;

import java.util.List;

public class MessageLikeAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ivUserHeader)
    HttpImageView ivUserHeader;
    @Bind(R.id.tvNickName)
    TextView      tvNickName;
    @Bind(R.id.tvTime)
    TextView      tvTime;
    @Bind(R.id.ivImage)
    HttpImageView ivImage;

    public MessageLikeAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_lv_like, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MessageBean item, List payloads) {
        // Registers the adapter as the row click listener on every convert, so that row taps
        // arrive at onItemClick.
        setOnItemClickListener(this);
        ivUserHeader.loadHeaderImage(item.getUser().getHead_img_path());
        ivImage.loadSquareImage(item.getVideo().getImg_url());
        mDataManager.setValueToView(tvTime, TimeUtils.getFriendlyTimeSpanByNow(item.getCreate_time()));
        mDataManager.setTextViewColor(tvNickName, AppUtils.getInstance(mContext).getNickName(item.getUser()), mDataManager.getColor(R.color.text_color), item.getContent(), mDataManager.getColor(R.color.text_gray));
        // The lambdas capture this row's final item, so each click sends that row's own user id or
        // video id under the key "id".
        ivUserHeader.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getUser().getUser_id());
            gotoActivity(UserDetailAct.class, bundle);
        });
        ivImage.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getVideo().getId());
            gotoActivity(VideoDetailAct.class, bundle);
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", getItem(position).getUser().getUser_id());
        gotoActivity(UserDetailAct.class, bundle);
    }
}
