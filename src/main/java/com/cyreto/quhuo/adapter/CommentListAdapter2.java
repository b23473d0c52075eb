/*
 * Shows CommentEntityRes comments from item_lv_comment2, each row with its own embedded reply
 * list. convert fills the avatar, texts, date and like count, hides the divider on the last row,
 * and registers child taps for the like, good, content, nickname and avatar views. When a comment
 * has replies, a CommentReplyListAdapter is built over them in rv_reply. Tapping a reply stores
 * its comment id in selectCommentId, which callers read through getSelectCommentId.
 */
package com.cyreto.quhuo.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.res.CommentEntityRes;

import java.util.List;

public class CommentListAdapter2 extends BaseQuickAdapter<CommentEntityRes, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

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
    @Bind(R.id.tv_play)
    TextView tv_play;
    @Bind(R.id.rv_reply)
    RecyclerView rv_reply;

    /**
     * Used only to build the LinearLayoutManager for each reply list.
     */
    private Context context;
    /**
     * Comment id of the last tapped reply; holds 0 until a reply is tapped or the setter is
     * called.
     */
    private int selectCommentId;

    public CommentListAdapter2(Context context, @Nullable List<CommentEntityRes> list) {
        super(R.layout.item_lv_comment2, list);
        this.context=  context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentEntityRes item, List list) {
        setOnItemClickListener(this);
        ivHeader.loadHeaderImage(item.getHead_img_path());
        mDataManager.setValueToView(tvNickName, item.getNick_name());
        mDataManager.setValueToView(tvContent, item.getContent());
        mDataManager.setValueToView(tvTime, TimeUtils.getFormatTime(item.getCreate_time(), "yyyy年MM月dd日"));
        // Same last-row rule as elsewhere: only position size - 1 hides the divider.
        if (helper.getAdapterPosition() == mDataList.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.tvZan);
        helper.addOnClickListener(R.id.iv_good);
        helper.addOnClickListener(R.id.tvContent);
        helper.addOnClickListener(R.id.tvNickName);
        helper.addOnClickListener(R.id.ivHeader);
        // Appending "" turns the like count into text for both views.
        mDataManager.setValueToView(tvZan, item.getPoint_like_number()+"");
        mDataManager.setValueToView(tv_guanzhu, item.getPoint_like_number()+"");
        // Null and empty reply lists both hide rv_reply. Otherwise a fresh reply adapter and
        // layout manager are attached each time the row is bound.
        if(item.getReplylist() == null || item.getReplylist().size() == 0){
            rv_reply.setVisibility(View.GONE);
        }else{
            rv_reply.setVisibility(View.VISIBLE);
            CommentReplyListAdapter adapter = new CommentReplyListAdapter(item.getReplylist());
            rv_reply.setLayoutManager(new LinearLayoutManager(context));
            rv_reply.setAdapter(adapter);
            // Remember which reply was tapped
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the same replylist the reply adapter was built from, so
                    // get(position) is the tapped reply. item is final so this listener keeps the
                    // row's own comment.
                    selectCommentId = item.getReplylist().get(position).getComment_id();

                }
            });
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public int getSelectCommentId() {
        return selectCommentId;
    }

    /**
     * Overwrites the id that a reply tap would otherwise set.
     */
    public void setSelectCommentId(int selectCommentId) {
        this.selectCommentId = selectCommentId;
    }
}
