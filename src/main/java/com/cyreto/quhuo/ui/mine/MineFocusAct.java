package com.cyreto.quhuo.ui.mine;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.AttentionListAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.FansBean;
import com.cyreto.quhuo.model.UserModel;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * "我的关注": the babies the logged-in user follows, opened from the follow count on the
 * mine page (MineFrag, MyFragment) with no extras. Loads selectFollowOrFans with type "1" (the fans
 * list, LikeMineAct, asks type "2"); a row opens the baby's detail through AttentionListAdapter.
 */
public class MineFocusAct extends BaseAppListActivity<UserModel, FansBean> {
    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_mine_focus, 1};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("我的关注");
        setTitleBg(R.color.white);
        setStatusBarColor(R.color.white);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeView() {
        adapter = new AttentionListAdapter(activity, dataList);
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        params.put("type", "1");
        return mModel.getFollowOrFansList(params);
    }

    @Override
    protected void onRefreshSuccess(String result) {
        dataList.addAll(JSON.parseArray(result, FansBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String errorMsg) {

    }
}
