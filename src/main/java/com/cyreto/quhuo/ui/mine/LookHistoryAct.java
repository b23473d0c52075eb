/*
 * Lists the user's video browsing history below a header that shows the total count, with a
 * toolbar action that clears it. initializeView wires the clear button, inflates the header,
 * attaches it to ListHistoryAdapter and binds the count view. onRefreshSuccess needs that view, so
 * initializeView has to run first. Pages come from selectVideoHistoryByPage and are appended to
 * dataList. A failed first page empties the list.
 */
package com.cyreto.quhuo.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.ListHistoryAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.LookHistoryBean;
import com.cyreto.quhuo.model.UserModel;

import okhttp3.ResponseBody;

import rx.Observable;

public class LookHistoryAct extends BaseAppListActivity<UserModel, LookHistoryBean> {

    /**
     * header is inflated in initializeView and sits above the history rows in the adapter.
     */
    private View header;
    private TextView count;


    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.look_history_layout, 1};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleBg(R.color.white);
        setStatusBarColor(R.color.white);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initializeView() {
        setTitleName("历史浏览");
        // The "clear" text calls delAll. Only a successful response triggers resetRefresh, so on
        // failure the list stays as shown.
        znzToolBar.setNavRightText("清空", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mModel.delAll(new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        resetRefresh();
                    }
                });
            }
        });
        // Inflated with no parent because the adapter, not a layout, attaches the header.
        header = View.inflate(activity, R.layout.look_history_head_layout, null);
        adapter = new ListHistoryAdapter(getBaseContext(), dataList);
        adapter.addHeaderView(header);
        rvRefresh.setAdapter(adapter);
        // count is looked up inside the header rather than the activity layout, because that is
        // where the view lives.
        count = bindViewById(header, R.id.count);
    }


    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Unlike the fans list, no type entry is added; the shared params go to the request as
        // they are.
        return mModel.selectVideoHistoryByPage(params);
    }

    @Override
    protected void onRefreshFail(String msg) {
        // Only a failure on page 1 empties the list. A later page that fails keeps the rows
        // already loaded.
        if (currentPageIndex == 1) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRefreshSuccess(String result) {
        // totalCount is converted to a string and shown in the header before the new page is
        // appended.
        count.setText(totalCount + "");
        dataList.addAll(JSON.parseArray(result, LookHistoryBean.class));
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
