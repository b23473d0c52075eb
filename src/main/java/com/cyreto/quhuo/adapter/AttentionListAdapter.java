package com.cyreto.quhuo.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.FansBean;
import com.cyreto.quhuo.ui.mine.baby.BabyDetailActivity;

import java.util.List;

/**
 * 关注列表
 */
public class AttentionListAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * These fields are filled by AttentionListAdapter$$ViewBinder.
     */
    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.fanCount)
    TextView fanCount;
    @Bind(R.id.commentCount)
    TextView commentCount;
    @Bind(R.id.shareCount)
    TextView shareCount;
    @Bind(R.id.likeCount)
    TextView likeCount;
    @Bind(R.id.myLikeTag)
    TextView myLikeTag;
    @Bind(R.id.likeTagRv)
    RecyclerView likeTagRv;
    @Bind(R.id.topIvFan)
    ImageView topIvFan;
    /**
     * Kept to build the GridLayoutManager of each row's nested tag list.
     */
    private Context context;

    public AttentionListAdapter(Context context, @Nullable List<FansBean> data) {
        super(R.layout.item_lv_attention, data);
        this.context = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the row's child_id.
        FansBean userBean = getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("child_id", userBean.getChild_id());
        gotoActivity(BabyDetailActivity.class, bundle);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item, List payloads) {
        // Runs on every bind and sets this adapter as its own click listener.
        setOnItemClickListener(this);

        ivHeader.loadHeaderImage(item.getHead_img_path());
        // Every row gets the follow_select icon.
        topIvFan.setImageResource(R.mipmap.follow_select);
        mDataManager.setValueToView(tvNickName, item.getNick_name());
        // TextUtils.isEmpty is true for null and "", so missing counts show "0".
        mDataManager.setValueToView(fanCount, TextUtils.isEmpty(item.getFollow_number()) ? "0" : item.getFollow_number());
        mDataManager.setValueToView(commentCount, TextUtils.isEmpty(item.getComment_number()) ? "0" : item.getComment_number());
        mDataManager.setValueToView(shareCount, TextUtils.isEmpty(item.getShare_number()) ? "0" : item.getShare_number());
        mDataManager.setValueToView(likeCount, TextUtils.isEmpty(item.getPoint_like_number()) ? "0" : item.getPoint_like_number());
        // A null or empty like list hides the tag section.
        if (item.getMy_like_name() != null && item.getMy_like_name().size() > 0) {
            myLikeTag.setVisibility(View.VISIBLE);
            likeTagRv.setVisibility(View.VISIBLE);
            // Each bind creates a new tag adapter and a four-column grid for this row.
            MyLikeTagAdapter myLikeTagAdapter = new MyLikeTagAdapter(item.getMy_like_name());
            likeTagRv.setLayoutManager(new GridLayoutManager(context, 4));
            likeTagRv.setAdapter(myLikeTagAdapter);
        } else {
            // INVISIBLE keeps the label's space in the row, while GONE removes the list's space.
            myLikeTag.setVisibility(View.INVISIBLE);
            likeTagRv.setVisibility(View.GONE);
        }
    }
}
