/*
 * Shows each CategoryTagBean as a card with a count, image and title above a nested four-column
 * grid of its sub-tags. The user can toggle sub-tags and expand the grid. Each bind builds a fresh
 * AllTagAdapter for the nested RecyclerView from bean.getCategorys(). A toggle changes the check
 * flag on the objects in the bean's own list, so the selection is stored in the data and is still
 * there when a new inner adapter is built on rebinding. A "more" link is shown when there are more
 * than six sub-tags, and it calls setShowAll(true) on that row's inner adapter.
 */
package com.cyreto.quhuo.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.CategoryTagBean;
import com.cyreto.quhuo.utils.GridLineDecoration;

import java.util.List;

public class MineLikeSelectTagAdapter extends BaseQuickAdapter<CategoryTagBean, BaseViewHolder> {


    /**
     * Used only to build the nested grid's GridLayoutManager.
     */
    private Context context;

    public MineLikeSelectTagAdapter(Context context, @Nullable List<CategoryTagBean> data) {
        super(R.layout.item_tag_grap, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CategoryTagBean bean, List payloads) {

        TextView tvCount = helper.itemView.findViewById(R.id.tvCount);
        HttpImageView ivHot = helper.itemView.findViewById(R.id.tagImage);
        TextView tvTitle = helper.itemView.findViewById(R.id.tvTitle);
        RecyclerView tagRv = helper.itemView.findViewById(R.id.tagRv);
        final TextView tvMore = helper.itemView.findViewById(R.id.tvMore);
        // Appending "" turns the count into a String for setValueToView, so a count of 12 shows as
        // "12".
        mDataManager.setValueToView(tvCount, bean.getCategorysNum() + "");
        ivHot.loadHttpImage(bean.getItem_img_path());
        mDataManager.setValueToView(tvTitle, bean.getItem_name());

        // A new inner adapter and layout manager are attached on every bind, so no grid state
        // carries over from the row's earlier use except what is stored in the bean.
        final AllTagAdapter orderTagAdapter = new AllTagAdapter(bean.getCategorys());
        tagRv.setLayoutManager(new GridLayoutManager(context, 4));
        tagRv.setAdapter(orderTagAdapter);
        // Recycled rows already carry the divider from their first bind. Without this check each
        // rebind would add another GridLineDecoration and the lines would stack.
        if (tagRv.getItemDecorationCount() == 0) {
            tagRv.addItemDecoration(new GridLineDecoration(1, 1, R.color.darkview, false));
        }

        // Seven sub-tags show the link and six hide it. A null list also hides it.
        if (bean.getCategorys() != null && bean.getCategorys().size() > 6) {
            tvMore.setVisibility(View.VISIBLE);
            // The click handler captures this bind's inner adapter and link view, so it expands
            // only the grid that it belongs to.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderTagAdapter.setShowAll(true);
                    tvMore.setVisibility(View.GONE);
                }
            });
        } else {
            // This is needed because a recycled row may still show the link from a longer list.
            tvMore.setVisibility(View.GONE);
        }
        orderTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped tag's check flag. Each element is read as a CategoryListBean, so
                // the list must hold that type. The whole inner grid is then redrawn.
                if (bean.getCategorys().get(position).isCheck()) {
                    bean.getCategorys().get(position).setCheck(false);
                }else{
                    bean.getCategorys().get(position).setCheck(true);
                }
                orderTagAdapter.notifyDataSetChanged();
            }
        });




    }

}
