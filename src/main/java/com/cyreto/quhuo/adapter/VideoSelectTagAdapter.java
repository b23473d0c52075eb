/*
 * Lists tag categories; each row shows a count, image and title above a nested four-column grid of
 * that category's tags. Groups with more than six tags start collapsed behind a more button, and
 * the expanded choice is stored on the bean so it survives rebinding. Tapping a tag forwards the
 * click to this adapter's listener, marks that one tag checked across the whole list, then rebinds
 * every row.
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

/**
 * 精选tag
 *
 */
public class VideoSelectTagAdapter extends BaseQuickAdapter<CategoryTagBean,BaseViewHolder> {

    private Context context;

    public VideoSelectTagAdapter(Context context, @Nullable List<CategoryTagBean> data) {
        super(R.layout.item_tag_grap, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryTagBean bean, List<Object> payloads) {
        final TextView tvCount = (TextView) helper.itemView.findViewById(R.id.tvCount);
        final HttpImageView tagIamge = (HttpImageView) helper.itemView.findViewById(R.id.tagImage);
        TextView tvTitle = (TextView) helper.itemView.findViewById(R.id.tvTitle);
        RecyclerView tagRv = (RecyclerView) helper.itemView.findViewById(R.id.tagRv);
        final TextView tvMore = (TextView) helper.itemView.findViewById(R.id.tvMore);
        // Holder position minus one, matched against mDataList indices in the click handler; e.g.
        // holder position 3 refers to data index 2.
        final int nowPosition = helper.getPosition()-1;
        mDataManager.setValueToView(tvCount,""+bean.getCategorysNum());
        tagIamge.loadHttpImage(bean.getItem_img_path());
        mDataManager.setValueToView(tvTitle,bean.getItem_name());
        // A fresh nested adapter is created on every bind, so the expanded state has to come from
        // the bean rather than from an earlier adapter.
        final AllTagAdapter adapter = new AllTagAdapter(bean.getCategorys());
        tagRv.setLayoutManager(new GridLayoutManager(context, 4));
        tagRv.setAdapter(adapter);
        // Recycled rows keep their decorations, so the divider is added only the first time;
        // adding it on every bind would stack them.
        if (tagRv.getItemDecorationCount() == 0) {
            tagRv.addItemDecoration(new GridLineDecoration(1, 1, R.color.darkview, false));
        }
        if (bean.getCategorys() != null && bean.getCategorys().size() > 6) {
            if (bean.isShowAll()) {
                //显示全部
                adapter.setShowAll(true);
                tvMore.setVisibility(View.GONE);
            } else {
                //显示更多
                tvMore.setVisibility(View.VISIBLE);
                // Setting showAll on the bean as well as the adapter keeps the group open when a
                // later notifyDataSetChanged rebinds the row.
                tvMore.setOnClickListener(v -> {
                    bean.setShowAll(true);
                    adapter.setShowAll(true);
                    tvMore.setVisibility(View.GONE);
                });
            }
        } else {
            tvMore.setVisibility(View.GONE);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                getOnItemClickListener().onItemClick(baseQuickAdapter,view,i);
                // Single choice across all groups: in group nowPosition only tag i stays checked
                // and every tag elsewhere is cleared, e.g. tapping tag 1 in group 0 leaves just
                // that tag checked.
                for (int j = 0;j<mDataList.size();j++){
                    if (j==nowPosition){
                        for (int k = 0; k < mDataList.get(j).getCategorys().size(); k++) {
                            if (k==i){
                                mDataList.get(j).getCategorys().get(k).setCheck(true);
                            }else {
                                mDataList.get(j).getCategorys().get(k).setCheck(false);
                            }
                        }
                    }else {
                        for (int k = 0; k < mDataList.get(j).getCategorys().size(); k++) {
                            mDataList.get(j).getCategorys().get(k).setCheck(false);
                        }
                    }
                }
                // Rebinds every row so each new nested adapter reflects the updated check flags.
                notifyDataSetChanged();
            }
        });
    }
}
