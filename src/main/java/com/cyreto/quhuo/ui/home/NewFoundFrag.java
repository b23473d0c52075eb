/*
 * Shows a two-column grid of videos under a header whose five tiles open other screens and show a
 * count each. initializeView builds the adapter, attaches the header, wires its clicks and then
 * fetches the counts through categoryList. requestCustomeRefreshObservable supplies the list
 * request, and onRefreshSuccess and onRefreshFail handle its outcome. EventBus handlers, active
 * between onCreateView and onDestroyView, patch dataList in place when a video is removed, an
 * author's focus state changes or a like count changes elsewhere.
 */
package com.cyreto.quhuo.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.VideoGridAdapter;
import com.cyreto.quhuo.base.BaseAppListFragment;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.common.SearchCommonAct;
import com.cyreto.quhuo.ui.home.activity.ActivityAct;
import com.cyreto.quhuo.ui.home.animation.AnimationAct;
import com.cyreto.quhuo.ui.home.like.FoundLikeAct;
import com.cyreto.quhuo.ui.shop.ShopActivity;
import com.cyreto.quhuo.utils.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NewFoundFrag extends BaseAppListFragment<VideoModel, VideoBean> {

    private View header;
    private TextView classify_num;
    private TextView animation_num;
    private TextView deimai_num;
    private TextView like_num;
    private TextView near_num;
    /**
     * Counts from the last categoryNum reply, read by position: 0 near, 1 like, 2 deimai, 3
     * animation, 4 classify.
     */
    private List<Integer> integers = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_video_list_layout};
    }

    @Override
    protected void initializeVariate() {
        mModel = new VideoModel(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, the same span passed to GridItemDecoration below.
        return new GridLayoutManager(activity, 2);
    }

    @Override
    protected void initializeView() {
        adapter = new VideoGridAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        rvRefresh.addItemDecoration(new GridItemDecoration(getContext(), 2));

        // Inflated without a parent and added as an adapter header, so it scrolls with the grid
        // instead of staying fixed.
        header = View.inflate(activity, R.layout.new_found_header, null);
        adapter.addHeaderView(header);
        near_num = header.findViewById(R.id.near_num);
        like_num = header.findViewById(R.id.like_num);
        deimai_num = header.findViewById(R.id.deimai_num);
        animation_num = header.findViewById(R.id.animation_num);
        classify_num = header.findViewById(R.id.classify_num);

        bindViewById(header, R.id.tvSearch).setOnClickListener(view -> gotoActivity(SearchCommonAct.class));

        bindViewById(header, R.id.near).setOnClickListener(view -> gotoActivity(ShopActivity.class));

        bindViewById(header, R.id.like).setOnClickListener(view -> gotoActivity(FoundLikeAct.class));

        bindViewById(header, R.id.animation).setOnClickListener(view -> gotoActivity(AnimationAct.class));

        bindViewById(header, R.id.deimai).setOnClickListener(view -> gotoActivity(ActivityAct.class));

        bindViewById(header, R.id.classify).setOnClickListener(view -> gotoActivity(CheckTagActivity.class));
        // Runs after the five counter TextViews are found, because the success callback writes
        // straight into them.
        categoryList();
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void loadDataFromServer() {

    }

    /**
     * Expects "object" to hold a JSON array of at least five integers; fewer throws
     * IndexOutOfBoundsException in onSuccess. For example "[3,0,12,5,7]" shows near 3, like 0,
     * deimai 12, animation 5 and classify 7.
     */
    private void categoryList() {
        mModel.categoryNum(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Cleared first so a repeat call replaces the old counts rather than appending
                // after them, which would leave indexes 0 to 4 pointing at stale values.
                integers.clear();
                integers.addAll(JSON.parseArray(result.getString("object"), Integer.class));
                near_num.setText("" + integers.get(0));
                like_num.setText("" + integers.get(1));
                deimai_num.setText("" + integers.get(2));
                animation_num.setText("" + integers.get(3));
                classify_num.setText("" + integers.get(4));
            }
        });
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Put on the shared params map before each refresh; put overwrites, so repeated refreshes
        // keep a single mode entry.
        params.put("mode", "10");
        return mModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String data) {
        // Appends the parsed page to dataList; nothing in this method clears it first.
        dataList.addAll(JSONArray.parseArray(data, VideoBean.class));
        adapter.notifyDataSetChanged();

        // Hides the refresh spinner 400 ms after the data is shown, on the main thread; the timer
        // emits once and completes, so doOnCompleted runs once per refresh.
        Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> mSwipeRefreshLayout.setRefreshing(false)).subscribe();
    }

    @Override
    protected void onRefreshFail(String message) {
        // The spinner stops at once; the list is emptied only when the failed load was page 1, so
        // a failure on a later page keeps the items already loaded.
        mSwipeRefreshLayout.setRefreshing(false);
        if (currentPageIndex == 1) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView, so events stop arriving
        // once the views and adapter they update are gone.
        EventManager.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.unregister(this);
    }

    /**
     * MAIN thread mode because every branch touches dataList and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_VIDEO:
                // remove the video whose id is the event value
                String value = event.getValue();
                if (!StringUtil.isBlank(value)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (value.equals(dataList.get(i).getId())) {
                            // Decrementing i rechecks the slot the next item shifted into, so
                            // every entry with that id is removed, not just the first.
                            dataList.remove(i--);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case EventTags.REFRESH_CHANGE_DONDGTAI_SWITCH:
                // The data is unchanged; this only rebinds the items.
                adapter.notifyDataSetChanged();
                break;
            case EventTags.FOCUS_STATUS:
                // update the focus state of videos by the given author id
                String type = event.getType();
                if (!StringUtil.isBlank(type)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        // Videos without a child are skipped; every video whose child id equals
                        // the event type gets the event value as its focus flag.
                        if (dataList.get(i).getChild() != null && type.equals(dataList.get(i).getChild().getId())) {
                            dataList.get(i).setIs_focus(event.getValue());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList event) {
        switch (event.getFlag()) {
            // Copies the like count and liked flag from the event bean onto the first video with
            // the same id and then stops; the cast requires the event to carry a VideoBean.
            case EventTags.LIST_FAVCOUNT_ADD:
                for (VideoBean videoBean : dataList) {
                    VideoBean bean = (VideoBean) event.getBean();
                    if(videoBean.getId().equals(bean.getId())){
                        videoBean.setPoint_like_number(bean.getPoint_like_number());
                        videoBean.setIs_likeed(bean.getIs_likeed());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }
}
