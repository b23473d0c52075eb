/*
 * Shows category item names as tags in item_tag_list, capped at six until setShowAll(true) is
 * called. getItemCount hides everything past the sixth item from the list, and setShowAll changes
 * the flag and refreshes so the list reads the count again.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.CategoryListBean;

import java.util.List;

public class OrderTagAdapter extends BaseQuickAdapter<CategoryListBean, BaseViewHolder> {

    @Bind(R.id.myTag)
    TextView myTag;
    /**
     * Starts false, so a new adapter shows at most six tags.
     */
    private boolean isShowAll;

    public OrderTagAdapter(@Nullable List data) {
        super(R.layout.item_tag_list, data);
    }
    //未展开全部时最多显示6个
    @Override
    public int getItemCount() {
        if(isShowAll){
            return super.getItemCount();
        } else if(getData().size() > 6){
            return 6;
        } else {
            return super.getItemCount();
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean item, List list) {
        mDataManager.setValueToView(myTag, item.getItem_name());
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
        // Without this refresh the list would keep the old count until its next update.
        notifyDataSetChanged();
    }
}
