/*
 * Lists replies as CommentEntityRes items in rows from item_lv_comment2_reply, each showing the
 * nickname, a colon and then the reply text. CommentListAdapter2 builds one of these over each
 * comment that has replies.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.res.CommentEntityRes;

import java.util.List;

public class CommentReplyListAdapter extends BaseQuickAdapter<CommentEntityRes, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_content)
    TextView tv_content;

    /**
     * The list parameter is raw-typed, so any List is accepted; its elements are treated as
     * CommentEntityRes when rows are bound.
     */
    public CommentReplyListAdapter(@Nullable List list) {
        super(R.layout.item_lv_comment2_reply, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntityRes item, List list) {
        setOnItemClickListener(this);
        // A colon is appended to the name, e.g. a nickname x shows as "x:".
        mDataManager.setValueToView(tv_name, item.getNick_name() + ":");
        mDataManager.setValueToView(tv_content, item.getContent());
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
