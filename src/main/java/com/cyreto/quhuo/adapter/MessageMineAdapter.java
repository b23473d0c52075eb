/*
 * Shows comment messages, one row per MessageBean, built from the item_lv_mine_message layout: the
 * sender's avatar, a name line, the comment text, the time and the video cover. convert writes
 * into the adapter's view fields, which the ViewBinder sets. It takes the comment text from the
 * item's com object and turns the creation time into a span relative to now. Taps on the avatar or
 * on the row open the user's detail screen, and taps on the cover open the video's.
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

public class MessageMineAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener  {

    @Bind(R.id.tvNickName)
    TextView      tvNickName;
    @Bind(R.id.tvContent)
    TextView      tvContent;
    @Bind(R.id.tvTime)
    TextView      tvTime;
    @Bind(R.id.ivCover)
    HttpImageView ivCover;
    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;

    public MessageMineAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_lv_mine_message, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MessageBean item, List payloads) {
        setOnItemClickListener(this);
        // Each item needs a non-null user, video and com object, because all three are
        // dereferenced here without checks.
        ivHeader.loadHeaderImage(item.getUser().getHead_img_path());
        ivCover.loadSquareImage(item.getVideo().getImg_url());
        mDataManager.setValueToView(tvContent, item.getCom().getComment_content());
        mDataManager.setValueToView(tvTime, TimeUtils.getFriendlyTimeSpanByNow(item.getCreate_time()));
        // Draws the nickname in text_color and the item's content after it in text_gray.
        mDataManager.setTextViewColor(tvNickName, AppUtils.getInstance(mContext).getNickName(item.getUser()), mDataManager.getColor(R.color.text_color), item.getContent(), mDataManager.getColor(R.color.text_gray));
        ivHeader.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getUser().getUser_id());
            gotoActivity(UserDetailAct.class, bundle);
        });
        ivCover.setOnClickListener(v-> {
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
