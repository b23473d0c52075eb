/*
 * Shows the signed-in user's fan list and lets each row send a follow request for the fan it
 * shows. Rows arrive through requestCustomeRefreshObservable, are parsed in onRefreshSuccess, and
 * are appended to the inherited dataList behind LikeMineListAdapter. A tap on a row's child view
 * sends requestFocusBaby with that row's child_id. Success then calls resetRefresh rather than
 * changing the row locally. mModel is set in initializeVariate and is used both by refresh
 * requests and by the click handler.
 */
package com.cyreto.quhuo.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.LikeMineListAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.FansBean;
import com.cyreto.quhuo.model.UserModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class LikeMineAct extends BaseAppListActivity<UserModel, FansBean> {
    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.mine_focus_list_layout, 1};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("我的粉丝");
        setTitleBg(R.color.white);
        setStatusBarColor(R.color.white);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeView() {
        adapter = new LikeMineListAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A new map is built on each tap and carries only the tapped row's child_id, read
                // from dataList at the adapter position.
                Map<String, String> map = new HashMap<>();
                map.put("child_id", dataList.get(position).getChild_id());
                mModel.requestFocusBaby(map, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        // The row's state is not changed here; the base class's resetRefresh runs
                        // only after a successful request.
                        resetRefresh();
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failure only uses the listener's default handling and leaves the list
                        // as it is.
                        super.onFail(msg);
                    }
                });
            }
        });
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // type "2" is put into the shared params on every refresh, so the same key is overwritten
        // rather than added again.
        params.put("type", "2");
        return mModel.getFollowOrFansList(params);
    }

    @Override
    protected void onRefreshFail(String msg) {

    }

    @Override
    protected void onRefreshSuccess(String result) {
        // The result is parsed as a JSON array of FansBean and appended, so rows already in
        // dataList are kept.
        dataList.addAll(JSON.parseArray(result, FansBean.class));
        adapter.notifyDataSetChanged();
    }
}
