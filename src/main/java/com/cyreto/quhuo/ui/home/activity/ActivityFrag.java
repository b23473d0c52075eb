/*
 * Fragment that filters a two-column video grid by category. rv_type, bound by ButterKnife, shows
 * categories loaded with parent_id "1" in four columns. A category tap stores its id, shows a
 * progress dialog and calls resetRefresh. requestCustomeRefreshObservable then sends that id as
 * category_id in a mode "7" request. Both refresh callbacks hide the dialog and clear the id, so
 * each tap filters one request.
 */
package com.cyreto.quhuo.ui.home.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.CategoryCustomAdapter;
import com.cyreto.quhuo.adapter.VideoShopGridAdapter;
import com.cyreto.quhuo.base.BaseAppListFragment;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.bean.res.VideoCategoryEntityRes;
import com.cyreto.quhuo.model.VideoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class ActivityFrag extends BaseAppListFragment<VideoModel,VideoBean> {

    @Bind(R.id.rv_type)
    RecyclerView rv_type;
    /**
     * Null or "" means no pending category; TextUtils.isEmpty treats both as unset.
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
        return new GridLayoutManager(activity, 2);
    }

    @Override
    protected void initializeView() {
        // There is no header here; the category row is the separately bound rv_type view.
        adapter = new VideoShopGridAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        Map<String,String> map = new HashMap<String,String>();
        map.put("parent_id", "1");
        mModel.getCategoryList(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                final List<VideoCategoryEntityRes> categoryEntityResList = JSON.parseArray(data.getString("object"), VideoCategoryEntityRes.class);
                CategoryCustomAdapter adapter = new CategoryCustomAdapter(categoryEntityResList);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                        showPdProgress(categoryEntityResList.get(position).getItem_name()+"\n数据加载中");
                        // The id must be set before resetRefresh so that a request it starts can
                        // read it. Its order relative to showPdProgress does not matter.
                        selectCategoryId = categoryEntityResList.get(position).getId()+"";
                        resetRefresh();
                    }
                });
                // getActivity() supplies the context for the category grid because this is a
                // fragment.
                rv_type.setLayoutManager(new GridLayoutManager(getActivity(),4));
                rv_type.setAdapter(adapter);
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
        // offset is set to 200 on every request built here, whatever action triggered it.
        offset=200;
        params.put("mode","7");
        if(!TextUtils.isEmpty(selectCategoryId)){
            params.put("category_id",selectCategoryId);
        } else if (currentAction == ACTION_REFRESH) {
            params.remove("category_id");
        }
        return mModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String data) {
        hidePdProgress();
        // Items are appended to dataList and the adapter is redrawn. hidePdProgress runs first
        // here, so the dialog closes before parsing.
        dataList.addAll(JSON.parseArray(data, VideoBean.class));
        adapter.notifyDataSetChanged();
        selectCategoryId = "";
    }

    @Override
    protected void onRefreshFail(String errMsg) {
        hidePdProgress();
        // The id is cleared on failure too, so a failed filtered request does not carry its
        // category into the next refresh.
        selectCategoryId = "";
    }

}
