/*
 * Shows a two-column grid of videos under a header that holds a four-column row of categories,
 * loaded once from the server with parent_id "1". Tapping a category stores its id in
 * selectCategoryId, shows a progress dialog and calls resetRefresh.
 * requestCustomeRefreshObservable then adds that id as category_id to the mode "7" video list
 * request. onRefreshSuccess and onRefreshFail both hide the dialog and clear the id, so a
 * selection only applies to the request that follows the tap.
 */
package com.cyreto.quhuo.ui.home.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.CategoryCustomAdapter;
import com.cyreto.quhuo.adapter.VideoGridAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.bean.res.VideoCategoryEntityRes;
import com.cyreto.quhuo.model.VideoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class ActivityAct extends BaseAppListActivity<VideoModel,VideoBean>{


    private View header;
    RecyclerView rv_top;
    /**
     * Null before any tap and "" after a reply; TextUtils.isEmpty treats both as no selection.
     */
    private String selectCategoryId;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_main_wonderful};
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeVariate() {
        mModel = new VideoModel(activity,this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(activity,2);
    }

    @Override
    protected void initializeView() {
        //设置头部栏
        header = View.inflate(activity,  R.layout.activity_location, null);
        rv_top = bindViewById(header, R.id.rv_type);
        adapter = new VideoGridAdapter(dataList);
        adapter.addHeaderView(header);
        rvRefresh.setAdapter(adapter);
        //设置头部栏的数据
        Map<String,String> map = new HashMap<String,String>();
        map.put("parent_id", "1");
        // The category row is filled asynchronously, so rv_top shows nothing until this reply
        // arrives.
        mModel.getCategoryList(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                final List<VideoCategoryEntityRes> categoryEntityResList = JSON.parseArray(data.getString("object"), VideoCategoryEntityRes.class);
                // This local adapter shadows the adapter field, which stays the video grid adapter
                // used by the refresh callbacks.
                CategoryCustomAdapter adapter = new CategoryCustomAdapter(categoryEntityResList);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                        // Concatenation turns the id into text, for example 12 becomes "12". It
                        // must be set before resetRefresh so that the next request carries it.
                        selectCategoryId = categoryEntityResList.get(position).getId()+"";
                        showPdProgress(categoryEntityResList.get(position).getItem_name()+"\n数据加载中");
                        resetRefresh();
                    }
                });
                rv_top.setLayoutManager(new GridLayoutManager(ActivityAct.this,4));
                rv_top.setAdapter(adapter);
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }
        });

    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        params.put("mode", "7");
        // Example: after a tap on category 12, this puts category_id=12. Once a reply clears the
        // selection, a refresh removes category_id, but any other action leaves the earlier value
        // in params.
        if(!TextUtils.isEmpty(selectCategoryId)) {
            params.put("category_id", selectCategoryId);
        } else if (currentAction == ACTION_REFRESH) {
            params.remove("category_id");
        }
        return mModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String data) {
        // Parsed items are appended to dataList rather than replacing it.
        dataList.addAll(JSONArray.parseArray(data, VideoBean.class));
        adapter.notifyDataSetChanged();
        hidePdProgress();
        // Clearing the id here limits the category filter to a single request.
        selectCategoryId = "";
    }

    @Override
    protected void onRefreshFail(String errMsg) {
        hidePdProgress();
        selectCategoryId = "";
    }

}
