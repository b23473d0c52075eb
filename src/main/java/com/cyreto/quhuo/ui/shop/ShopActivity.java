/*
 * Shows a two-column grid of videos under a header that holds a search entry and a four-column row
 * of categories, loaded once with parent_id "2". Tapping a category stores its id in
 * selectCategoryId, shows a progress dialog and resets the list. requestCustomeRefreshObservable
 * then reads that id into the shared params when it builds the list request. Success and failure
 * both hide the dialog and clear the id. The activity is registered with the event bus from
 * initializeVariate until onDestroy, and bus events remove deleted videos or copy new like counts
 * into the loaded items.
 */
package com.cyreto.quhuo.ui.shop;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.CategoryCustomAdapter;
import com.cyreto.quhuo.adapter.VideoGridAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.bean.res.VideoCategoryEntityRes;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.common.SearchCommonAct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 商城VideoActivity
 */

public class ShopActivity extends BaseAppListActivity<VideoModel, VideoBean> {

    /**
     * Inflated once and added as the adapter's header, so the search box and category row scroll
     * with the video grid.
     */
    private View header;
    private RecyclerView rv_top;
    /**
     * Empty or null means no category was chosen since the last load finished.
     */
    private String selectCategoryId;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_video_list_layout};
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeVariate() {
        // Registration lets both onMessageEvent handlers receive posts, and it must be matched by
        // the unregister in onDestroy.
        EventManager.register(this);
        mModel = new VideoModel(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two videos per row. The header takes the first adapter position.
        return new GridLayoutManager(activity, 2);//创建布局管理器
    }

    @Override
    protected void initializeView() {
        setStatusBarColor(R.color.white);
        adapter = new VideoGridAdapter(dataList);
        header = View.inflate(activity, R.layout.fragment_location, null);
        rv_top = bindViewById(header, R.id.rv_top);
        adapter.addHeaderView(header);
        rvRefresh.setAdapter(adapter);
        Map<String,String> map = new HashMap<>();
        map.put("parent_id","2");
        // On failure nothing is retried and the category row stays empty, while the search entry
        // still works.
        mModel.getCategoryList(map,new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                final List<VideoCategoryEntityRes> categories = JSON.parseArray(result.getString("object"),
                        VideoCategoryEntityRes.class);
                CategoryCustomAdapter categoryCustomAdapter = new CategoryCustomAdapter(categories);
                categoryCustomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Appending "" turns the id into the string form that the request params
                        // need. position indexes the same categories list that the adapter was
                        // built from.
                        selectCategoryId = categories.get(position).getId() + "";
                        // The dialog shows the category name above the loading text. It is hidden
                        // in onRefreshSuccess and onRefreshFail.
                        showPdProgress(categories.get(position).getItem_name() + "\n数据加载中");
                        resetRefresh();
                    }
                });
                // Category cells sit four per row inside the header, independent of the two-column
                // video grid.
                rv_top.setLayoutManager(new GridLayoutManager(ShopActivity.this, 4));
                rv_top.setAdapter(categoryCustomAdapter);
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }
        });
        // The search view is looked up in the inflated header, not the activity layout.
        bindViewById(header, R.id.tvSearch).setOnClickListener(v -> gotoActivity(SearchCommonAct.class));
    }

    @Override
    protected void initializeAppBusiness() {

    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // mode "7" is put on every refresh. category_id is added when a category has been
        // selected, and dropped on a page-1 refresh without one.
        params.put("mode", "7");
        // Worked example: tap category 5, so category_id=5 is put and the id is then cleared on
        // success. A later non-refresh load finds the id empty and doesn't remove the key, so it
        // still requests category 5. Only a page-1 refresh drops it.
        if(!TextUtils.isEmpty(selectCategoryId)){
            params.put("category_id", selectCategoryId);
        } else if (currentAction == ACTION_REFRESH) {
            params.remove("category_id");
        }
        return mModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String result) {
        // Parsed videos are appended to dataList, which the grid adapter was built from.
        dataList.addAll(JSONArray.parseArray(result, VideoBean.class));
        adapter.notifyDataSetChanged();
        hidePdProgress();
        // Clearing here makes a selection last for a single load.
        selectCategoryId = "";
    }

    @Override
    protected void onRefreshFail(String errorMsg) {
        hidePdProgress();
        selectCategoryId = "";
    }

    /**
     * 接收刷新消息  即时刷新数据方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_VIDEO://删除视频
                String videoId = event.getValue();
                if (!StringUtil.isBlank(videoId)) {//被删除的视频
                    // remove(i--) steps back so the element that shifts into slot i is checked
                    // too. With matches at 2 and 3, both go.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (videoId.equals(dataList.get(i).getId())) {
                            dataList.remove(i--);
                        }
                    }
                    // Runs once after the whole pass, even when nothing matched.
                    adapter.notifyDataSetChanged();
                }
                break;
            case EventTags.REFRESH_CHANGE_DONDGTAI_SWITCH:
                // No data changes; the rows are only redrawn.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 接收列表刷新消息  更新对应视频的点赞信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList event) {
        switch (event.getFlag()) {
            case EventTags.LIST_FAVCOUNT_ADD:
                // Only the first video with a matching id is updated, and the early return skips
                // the break. With no match, the adapter isn't notified.
                for (VideoBean video : dataList) {

                    VideoBean bean = (VideoBean) event.getBean();
                    if (video.getId().equals(bean.getId())) {
                        video.setPoint_like_number(bean.getPoint_like_number());
                        video.setIs_likeed(bean.getIs_likeed());
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }
}
