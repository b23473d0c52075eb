/*
 * Shows the system message list. Each refresh asks UserModel for messages of type "1", parses the
 * returned JSON array into MessageBean items, appends them to the shared dataList and tells the
 * adapter to redraw. The adapter is built on that same dataList, so list changes reach the screen
 * only after notifyDataSetChanged.
 */
package com.cyreto.quhuo.ui.home.message;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.MessageSystemAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.MessageBean;
import com.cyreto.quhuo.model.UserModel;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 1、"系统消息"
 */
public class MessageSystemAct extends BaseAppListActivity<UserModel, MessageBean> {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_list_layout_withnav, 1};
    }

    @Override
    protected void initializeVariate() {
        setTitleName("系统消息");
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeView() {
        adapter = new MessageSystemAdapter(dataList);
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        params.put("type", "1");
        return mModel.requestMessageList(params);
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void onRefreshSuccess(String jsonStr) {
        // parseArray yields one MessageBean per element of the JSON array, and addAll appends
        // these after whatever dataList already holds.
        dataList.addAll(JSONArray.parseArray(jsonStr, MessageBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String msg) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }
}
