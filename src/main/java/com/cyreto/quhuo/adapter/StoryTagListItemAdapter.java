/*
 * Shows stories as a list of at most six rows, each with play count, name and image, and opens
 * StoryDetailActivity for the tapped story. The base adapter calls convert for each row, which
 * fills the row and registers this adapter as its own item click listener. onItemClick then takes
 * the story at the tapped position from mDataList and passes it to the detail screen under the key
 * "story".
 */
package com.cyreto.quhuo.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.ListStoryBean;
import com.cyreto.quhuo.ui.story.StoryDetailActivity;

import java.util.List;

public class StoryTagListItemAdapter extends BaseQuickAdapter<ListStoryBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.storyTagImage)
    HttpImageView storyTagImage;
    private boolean isShowMore;

    @Override
    public int getItemCount() {
        // Caps the count at six: with 10 stories getItemCount returns 6, so rows past the sixth
        // are never bound or shown; with 4 stories it returns the base count of 4.
        if (getData().size() > 6) {
            return 6;
        }
        return super.getItemCount();
    }

    public StoryTagListItemAdapter(@Nullable List data) {
        super(R.layout.item_story_tag_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListStoryBean item, List payloads) {
        setOnItemClickListener(this);
        // Appending an empty string turns the play count into text for setText, whatever its type.
        helper.setText(R.id.playNum, item.getPlayNum() + "");
        helper.setText(R.id.storyName, item.getsName());
        storyTagImage.loadHttpImage(item.getsImg());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mDataList directly, in the same order convert uses; putSerializable
        // only accepts the bean because ListStoryBean is Serializable.
        bundle.putSerializable("story",mDataList.get(position));
        gotoActivity(StoryDetailActivity.class,bundle);
    }
}
