/*
 * Shows the user's liked videos in a three-column grid. The base list activity runs
 * myLikedVideoList with its params and passes the result to onRefreshSuccess, which appends parsed
 * VideoHistoryVo items to dataList and redraws.
 */
package com.cyreto.quhuo.ui.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.VideoHistoryListAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.VideoHistoryVo;
import com.cyreto.quhuo.model.UserModel;

import okhttp3.ResponseBody;

import rx.Observable;

public class MineLikeVideoAct extends BaseAppListActivity<UserModel, VideoHistoryVo> {
    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_list_layout_withnav,1};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("我送花的");
        setTitleBg(R.color.white);
        setStatusBarColor(R.color.white);

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three columns, so videos fill rows of three.
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected void initializeView() {
        adapter = new VideoHistoryListAdapter(dataList);
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        return mModel.myLikedVideoList(params);
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void onRefreshSuccess(String result) {
        // Items are appended, so later pages extend the grid rather than replace it.
        dataList.addAll(JSON.parseArray(result, VideoHistoryVo.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String result) {

    }
}
