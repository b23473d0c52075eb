/*
 * Fragment showing videos that match the search text in a two-column grid, and keeping those rows
 * in step with EventBus events. requestCustomeRefreshObservable sends video_name and mode "1" to
 * VideoModel.requestVideoList. onRefreshSuccess appends the parsed VideoBean rows. REFRESH_SEARCH
 * replaces the text and reloads. REFRESH_CHANGE_DONDGTAI_SWITCH only redraws. FOCUS_STATUS
 * rewrites the focus value of matching rows. REFRESH_VIDEO removes rows by id. Events are handled
 * only between onCreateView and onDestroyView.
 */
package com.cyreto.quhuo.ui.common;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.VideoGridAdapter;
import com.cyreto.quhuo.base.BaseAppListFragment;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.VideoModel;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class SearchVideoListFrag extends BaseAppListFragment<VideoModel,VideoBean> {
    private String searchContent;
    public static SearchVideoListFrag newinstance(String title){
        Bundle bundle = new Bundle();
        bundle.putString("searchContent",title);
        SearchVideoListFrag fragment = new SearchVideoListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.common_video_list_layout
        };
    }

    @Override
    protected void initializeVariate() {
        mModel = new VideoModel(activity, this);
        if(getArguments() != null){
            searchContent = getArguments().getString("searchContent");
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns per row; the user and baby search fragments return null here instead.
        return new GridLayoutManager(activity, 2);
    }

    @Override
    protected void initializeView() {
        // The grid adapter gets no click listener in this fragment.
        adapter = new VideoGridAdapter(dataList);
        rvRefresh.setAdapter(adapter);
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // video_name is rewritten from searchContent on each request and may be null if neither
        // the argument nor an event set it.
        params.put("video_name", searchContent);
        params.put("mode", "1");
        return mModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String result) {
        dataList.addAll(JSONArray.parseArray(result, VideoBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String errMsg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventManager.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh eventRefresh){
        int flag = eventRefresh.getFlag();
        switch (flag) {
            case EventTags.REFRESH_SEARCH:
                // Replaces the text and calls resetRefresh to reload the grid.
                searchContent = eventRefresh.getValue();
                resetRefresh();
                break;
            case EventTags.REFRESH_CHANGE_DONDGTAI_SWITCH:
                // Row data stays as is; the adapter is only redrawn.
                adapter.notifyDataSetChanged();
                break;
            // 1283 carries a child id in type and the new focus value in value. Rows whose child
            // id matches take the new value; rows without a child are skipped.
            case EventTags.FOCUS_STATUS://点播列表中关注
                String type = eventRefresh.getType();
                // A blank type skips both the loop and the redraw. Every row whose child id
                // matches is updated, not just the first.
                if(!StringUtil.isBlank(type)){
                    for(int i =0;i < dataList.size();i++){
                        if(dataList.get(i).getChild() != null && type.equals(dataList.get(i).getChild().getId())){
                            dataList.get(i).setIs_focus(eventRefresh.getValue());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case EventTags.REFRESH_VIDEO:
                String value = eventRefresh.getValue();
                // A blank value changes nothing. Otherwise every row whose id equals the value is
                // removed.
                if(!StringUtil.isBlank(value)){
                    for(int i = 0;i < dataList.size(); i++){
                        if(value.equals(dataList.get(i).getId())){
                            // The i-- after remove keeps the index on the element that slid into
                            // the gap. For example, ids [a, x, x] with value x: x at index 1 is
                            // removed, i drops to 0 and then steps back to 1, and the second x is
                            // removed, leaving [a].
                            dataList.remove(i--);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
