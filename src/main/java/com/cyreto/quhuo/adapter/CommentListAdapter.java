/*
 * Shows a list of CommentBean items in rows inflated from item_lv_comment. convert writes each
 * item's avatar, nickname, content, formatted date, play count and like count into the @Bind
 * fields. It hides the divider on the last row and picks the like icon and colour from the item's
 * like id. Taps on tvZan are registered through the row holder, while the adapter's own item-click
 * callback does nothing.
 */
package com.cyreto.quhuo.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.CommentBean;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.line)
    View line;
    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvZan)
    TextView tvZan;
    @Bind(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @Bind(R.id.tv_bofang)
    TextView tv_bofang;

    public CommentListAdapter(@Nullable List<CommentBean> data) {
        // The layout id goes to the base adapter, which uses it for every row; the data list is
        // annotated as nullable.
        super(R.layout.item_lv_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item, List payloads) {
        setOnItemClickListener(this);
        ivHeader.loadHeaderImage(item.getHead_img_path());
        mDataManager.setValueToView(tvNickName, item.getNick_name());
        mDataManager.setValueToView(tvContent, item.getContent());
        mDataManager.setValueToView(tvTime, TimeUtils.getFormatTime(item.getCreate_time(), "yyyy年MM月dd日"));
        mDataManager.setValueToView(tv_bofang, item.getContent());
        mDataManager.setValueToView(tv_guanzhu, item.getContent());
        // Only the last adapter position (size - 1) hides the divider, e.g. with 5 items only
        // position 4 gets GONE. Every other row is set back to VISIBLE explicitly, since a row
        // shown at one position may be bound again at another.
        if (helper.getAdapterPosition() == mDataList.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.tvZan);
        mDataManager.setValueToView(tvZan, item.getLike_count());
        // Counts become text by string concatenation, e.g. a click value of 12 shows as "12 播放".
        mDataManager.setValueToView(tv_bofang, item.getClick()+" 播放");
        mDataManager.setValueToView(tv_guanzhu, item.getLike_count()+" 关注");
        // A blank like id or the value "0" counts as not liked and gets the weizan_mini icon in
        // text_gray; any other id gets yizan_mini in purple.
        if (StringUtil.isBlank(item.getLike_id())||item.getLike_id().equals("0")) {
            Drawable linkDrawable = mContext.getResources().getDrawable(R.mipmap.weizan_mini);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            linkDrawable.setBounds(0, 0, linkDrawable.getMinimumWidth(), linkDrawable.getMinimumHeight());
            tvZan.setCompoundDrawables(linkDrawable, null, null, null);
            tvZan.setTextColor(mDataManager.getColor(R.color.text_gray));
        } else {
            Drawable linkDrawable = mContext.getResources().getDrawable(R.mipmap.yizan_mini);
            linkDrawable.setBounds(0, 0, linkDrawable.getMinimumWidth(), linkDrawable.getMinimumHeight());
            tvZan.setCompoundDrawables(linkDrawable, null, null, null);
            tvZan.setTextColor(mDataManager.getColor(R.color.purple));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
