/*
 * Shows story tags with their use counts in a list that stays capped at eight slots until it is
 * expanded. getItemCount returns at most 8 while isShowAll is false. convert turns the eighth
 * slot, position 7, into a "more" button, and tapping it sets isShowAll and redraws every item.
 * Lists of eight or fewer are treated as already expanded.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.res.StoryTagBean;

import java.util.List;

public class StoryTagAdapter extends BaseQuickAdapter<StoryTagBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * False means collapsed. Nothing in this class sets it back to false, so once it becomes true,
     * a longer list supplied later also shows in full.
     */
    private boolean isShowAll = false;

    public StoryTagAdapter(@Nullable List<StoryTagBean> data) {
        super(R.layout.item_story_tag, data);
    }

    /**
     * Worked example: 12 tags give a count of 8 while collapsed and 12 once expanded. 5 tags give
     * 5 and also set isShowAll, so convert shows every tag normally. An empty list defers to the
     * base adapter's count.
     */
    @Override
    public int getItemCount() {
        if (mDataList.isEmpty()) {
            return super.getItemCount();
        }
        if (mDataList.size() > 8) {
            if (isShowAll) {
                return mDataList.size();
            } else {
                return 8;
            }
        } else {
            isShowAll = true;
            return mDataList.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryTagBean item, List payloads) {
        // Installs a lambda that forwards to onItemChildClick. In the collapsed slot at position 7
        // it is replaced by the adapter itself, which calls the same method.
        setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
        if (isShowAll) {
            helper.setText(R.id.tag_name, item.gettName());
            helper.setText(R.id.tag_num, "" + item.getUseNum());
            helper.setVisible(R.id.tag_num, true);
            helper.setVisible(R.id.tag_name, true);
            helper.setVisible(R.id.more, false);
        } else {
            // Slot 7 hides the tag text and shows "more" instead, so only seven tags are visible
            // while collapsed. The item at that position is not displayed until the list expands.
            if (helper.getPosition() == 7) {
                helper.setVisible(R.id.tag_num, false);
                helper.setVisible(R.id.tag_name, false);
                helper.setVisible(R.id.more, true);
                setOnItemChildClickListener(this);
                helper.addOnClickListener(R.id.more);
            } else {
                helper.setText(R.id.tag_name, item.gettName());
                helper.setText(R.id.tag_num, "" + item.getUseNum());
                helper.setVisible(R.id.tag_num, true);
                helper.setVisible(R.id.tag_name, true);
                helper.setVisible(R.id.more, false);

            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.more) {
            isShowAll = true;
            // Redraws every row so that getItemCount grows to the full size and slot 7 binds as a
            // normal tag.
            notifyDataSetChanged();
        }
    }
}
