/*
 * Shows groups of stories. Each row holds a title, a nested three-column grid of that group's
 * stories, and a "more" button. convert builds a new nested adapter for the row's stories on each
 * bind. A tap on "more" sends the whole StoryListBean to StoryListActivity as a serializable
 * extra.
 */
package com.cyreto.quhuo.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.StoryListBean;
import com.cyreto.quhuo.ui.story.StoryListActivity;

import java.util.List;

public class StoryTagListAdapter extends BaseQuickAdapter<StoryListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Kept from the constructor because a GridLayoutManager needs a Context when each row's grid
     * is built.
     */
    private Context context;

    public StoryTagListAdapter(Context context, @Nullable List<StoryListBean> data) {
        super(R.layout.item_story_tag_lixt, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryListBean item, List payloads) {
        // Routes child clicks to onItemChildClick below. The storyListMore registration at the end
        // of this method depends on it.
        setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
        helper.setText(R.id.storyListName, item.getArrName());
        // A new nested adapter and layout manager are set on every bind, so a recycled row shows
        // the stories of its current group rather than those of a previous one.
        StoryTagListItemAdapter storyTagListItemAdapter = new StoryTagListItemAdapter(item.getStories());
        RecyclerView rv = (RecyclerView) helper.itemView.findViewById(R.id.storyListRv);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.setAdapter(storyTagListItemAdapter);
        helper.addOnClickListener(R.id.storyListMore);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.storyListMore) {
            // putSerializable requires StoryListBean to be Serializable, and the receiving screen
            // has to read it under the key "storyListBean".
            StoryListBean storyListBean = mDataList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("storyListBean", storyListBean);
            gotoActivity(StoryListActivity.class, bundle);
        }
    }
}
