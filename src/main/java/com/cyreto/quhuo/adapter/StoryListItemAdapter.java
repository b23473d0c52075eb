/*
 * Lists stories as rows showing an index, name, download, play, comment, share and like counts,
 * and a time. Numeric values are turned into text by prefixing an empty string. A divider line's
 * visibility is set per row by comparing the holder position with the list size.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.ListStoryBean;

import java.util.List;

public class StoryListItemAdapter extends BaseQuickAdapter<ListStoryBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public StoryListItemAdapter(@Nullable List<ListStoryBean> data) {
        super(R.layout.item_story_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListStoryBean item, List payloads) {
        // The holder's position number becomes the index text, so a holder at position 2 shows
        // "2". The same empty-string prefix converts each count below.
        helper.setText(R.id.id, "" + helper.getPosition());

        helper.setText(R.id.storyName, item.getsName());
        helper.setText(R.id.dwonNum, "" + item.getDownloadNum());
        helper.setText(R.id.playNum, "" + item.getPlayNum());
        helper.setText(R.id.commentCount, "" + item.getCommentNumber());
        helper.setText(R.id.shareCount, "" + item.getShareNum());
        helper.setText(R.id.likeCount, "" + item.getCollectNum());
        helper.setText(R.id.time, item.getsTime());
        helper.setVisible(R.id.line, helper.getPosition() != mDataList.size());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


}
