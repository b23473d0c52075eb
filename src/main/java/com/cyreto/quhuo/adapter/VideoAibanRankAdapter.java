/*
 * Shows a weekly rank list that starts collapsed to four rows, and the fourth row is a more button
 * rather than an entry. Tapping more sets isShowAll and refreshes the list, after which every item
 * appears as an entry. convert fills each entry from its item and uses fixed fallback text when
 * the city, distance or rank is missing. Tapping an entry opens BabyDetailActivity with the item's
 * user id as child_id.
 */
package com.cyreto.quhuo.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.res.AibanRankEntityRes;
import com.cyreto.quhuo.ui.mine.baby.BabyDetailActivity;

import java.util.List;

public class VideoAibanRankAdapter extends BaseQuickAdapter<AibanRankEntityRes, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.iv_touxiang)
    HttpImageView iv_touxiang;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_weizhi)
    TextView tv_weizhi;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.tv_rank)
    TextView tv_rank;
    @Bind(R.id.rank_layout)
    ConstraintLayout rankLayout;
    @Bind(R.id.more)
    TextView more;

    /**
     * Starts false and is set to true only by the more tap; nothing here sets it back.
     */
    private boolean isShowAll;

    public VideoAibanRankAdapter(@Nullable List<AibanRankEntityRes> data) {
        super(R.layout.item_aiban_rank, data);
    }

    @Override
    public int getItemCount() {
        if (isShowAll){
            return super.getItemCount();
        }
        // When collapsed, 10 items give min(4, 10) = 4 rows and 2 items give 2, so no more row
        // appears when there are fewer than four items.
        return Math.min(4, super.getItemCount());
    }

    @Override
    protected void convert(BaseViewHolder helper, AibanRankEntityRes item, List payloads) {
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
        // Collapsed list: the fourth row becomes the "more" button
        if (isShowAll || helper.getPosition()!=3){
            // Shows the entry and hides more on every entry bind, because a reused row may last
            // have been the more row.
            rankLayout.setVisibility(View.VISIBLE);
            more.setVisibility(View.GONE);
            iv_touxiang.loadHttpImage(item.getHead_img_path());
            tv_name.setText(item.getNick_name());
            if (!TextUtils.isEmpty(item.getCity_name())){
                // Both branches pass the same fixed location text as the last argument; only a
                // non-empty city changes the first argument.
                mDataManager.setValueToView(tv_weizhi,"来自"+item.getCity_name(),"来自东莞市");
            }else {
                mDataManager.setValueToView(tv_weizhi,"来自东莞市","来自东莞市");
            }
            if (!TextUtils.isEmpty(item.getDistance())){
                // An empty distance falls back to a fixed 10 km text; a distance of "3.5" is
                // placed between the prefix and "km".
                mDataManager.setValueToView(tv_location,"距离您"+item.getDistance()+"km","距离您10km");
            }else {
                mDataManager.setValueToView(tv_location,"距离您10km","距离您10km");
            }
            // A null weekly rank shows the fixed 99th-place text; a rank of 3 puts 3 between the
            // fixed prefix and suffix.
            if (item.getWeekly_rank() != null && !TextUtils.isEmpty(String.valueOf(item.getWeekly_rank()))){
                mDataManager.setValueToView(tv_rank,"周榜第" +item.getWeekly_rank()+ "名","周榜第99名");
            }else {
                mDataManager.setValueToView(tv_rank,"周榜第99名","周榜第99名");
            }
        }else {
            rankLayout.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);
            // Registers the more view so that its tap is reported to onItemChildClick.
            helper.addOnClickListener(R.id.more);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position maps straight into mDataList, and appending an empty string turns the user id
        // into text for the bundle.
        bundle.putString("child_id", mDataList.get(position).getUser_id() + "");
        gotoActivity(BabyDetailActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.more:
                // Expanding only goes one way; notifyDataSetChanged makes getItemCount return the
                // full size and makes row 3 rebind as an entry.
                isShowAll = true;
                VideoAibanRankAdapter.this.notifyDataSetChanged();
                break;
        }
    }
}
