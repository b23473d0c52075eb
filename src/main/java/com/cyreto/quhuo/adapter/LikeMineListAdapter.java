package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.FansBean;

import java.util.List;

/**
 * Rows for a list of FansBean entries, inflated from item_like_mine. Each row shows an avatar, a
 * nickname and four counters.
 */
public class LikeMineListAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {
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

    public LikeMineListAdapter(@Nullable List<FansBean> data) {
        super(R.layout.item_like_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FansBean bean, List list) {
        ivHeader.loadHeaderImage(bean.getHead_img_path());
        mDataManager.setValueToView(tvNickName, bean.getNick_name());
        // A null or empty counter is shown as "0" instead of a blank field, because
        // TextUtils.isEmpty treats null and "" alike.
        mDataManager.setValueToView(fanCount, TextUtils.isEmpty(bean.getFollow_number()) ? "0" : bean.getFollow_number());
        mDataManager.setValueToView(commentCount, TextUtils.isEmpty(bean.getComment_number()) ? "0" : bean.getComment_number());
        mDataManager.setValueToView(shareCount, TextUtils.isEmpty(bean.getShare_number()) ? "0" : bean.getShare_number());
        mDataManager.setValueToView(likeCount, TextUtils.isEmpty(bean.getPoint_like_number()) ? "0" : bean.getPoint_like_number());

        // Clicks on fanBtn go to the adapter's child-click listener, not to the row click.
        baseViewHolder.addOnClickListener(R.id.fanBtn);
    }
}
