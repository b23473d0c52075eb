/*
 * A list fragment shows videos in a two-column grid under a header that holds a category grid and
 * a search entry. initializeView builds the adapter and header, then fetches categories with
 * parent_id "2" asynchronously; the category grid is filled only when that request succeeds.
 * Picking a category stores its id in selectCategoryId, shows a progress dialog and calls
 * resetRefresh. requestCustomeRefreshObservable reads that id into the request params. Each
 * refresh result hides the dialog and clears the id. Event-bus handlers, registered in
 * onCreateView and unregistered in onDestroyView, remove videos or update like counts in dataList.
 */
package com.cyreto.quhuo.ui.shop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.CategoryCustomAdapter;
import com.cyreto.quhuo.adapter.VideoLocationGridAdapter;
import com.cyreto.quhuo.base.BaseAppListFragment;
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

public class ShopFrag extends BaseAppListFragment<VideoModel, VideoBean>
{
    private View header;
    private RecyclerView rv_top;
    /**
     * Holds the id of the category just tapped; it is emptied after every refresh success or
     * failure, so it affects only the next request.
     */
    private String selectCategoryId;
    @Override
    protected int[] getLayoutResource()
    {
        return new int[]{R.layout.common_video_list_layout};
    }

    @Override
    protected void initializeVariate()
    {
        // Passes this fragment as the model's second constructor argument, where the adapter's
        // model gets null.
        mModel = new VideoModel(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(activity, 2);
    }

    @Override
    protected void initializeView()
    {
        // The adapter wraps dataList itself, so the later addAll and remove calls on dataList show
        // up after notifyDataSetChanged.
        adapter = new VideoLocationGridAdapter(dataList);
        header = View.inflate(activity, R.layout.fragment_location, null);
        rv_top = bindViewById(header,R.id.rv_top);
        // The header is attached before the adapter is set on the list, so it shows as the first
        // grid row.
        adapter.addHeaderView(header);
        rvRefresh.setAdapter(adapter);
            Map<String, String> params = new HashMap<>();
            params.put("parent_id", "2");
            // The category request is asynchronous, and onFail adds nothing, so on failure the
            // header keeps an empty category grid.
            mModel.getCategoryList(params, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject resultObject) {
                    super.onSuccess(resultObject);
                    // The category array is read from the "object" field of the response.
                    final List<VideoCategoryEntityRes> categories = JSON.parseArray(resultObject.getString("object"), VideoCategoryEntityRes.class);
                    CategoryCustomAdapter categoryCustomAdapter = new CategoryCustomAdapter(categories);
                    categoryCustomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The id is turned into a String by concatenation, so a numeric id 5
                            // becomes "5".
                            selectCategoryId=categories.get(position).getId()+"";
                            showPdProgress(categories.get(position).getItem_name() + "\n" + "数据加载中");
                            // resetRefresh comes from the base class; the chosen id reaches the
                            // request through selectCategoryId.
                            resetRefresh();
                        }
                    });
                    // The header's category grid uses four columns, unlike the two-column video
                    // grid.
                    rv_top.setLayoutManager(new GridLayoutManager(getActivity(),4));
                    rv_top.setAdapter(categoryCustomAdapter);
                }
                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });


        bindViewById(header, R.id.tvSearch).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                gotoActivity(SearchCommonAct.class);
            }
        });


}


    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable()
    {
        // params persists between calls, so mode "7" is written on every request and category_id
        // stays unless removed here.
        params.put("mode","7");
        // category_id is added when a category was just picked, and dropped on a refresh without one.
        if (!TextUtils.isEmpty(selectCategoryId))
            params.put("category_id",selectCategoryId);
        else if (currentAction == ACTION_REFRESH)
            params.remove("category_id");
        return mModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String resultData)
    {
        // Appends the parsed page to dataList, then redraws.
        dataList.addAll(JSONArray.parseArray(resultData, VideoBean.class));
        adapter.notifyDataSetChanged();
        hidePdProgress();
        // Clearing the id means the next refresh without a new pick sends no category filter.
        selectCategoryId="";
    }
    @Override
    protected void onRefreshFail(String msg) {
        hidePdProgress();
        selectCategoryId="";
    }
    //表示在UI线程中实现
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event)
    {
        switch (event.getFlag())
        {
            case EventTags.REFRESH_VIDEO:
                String id = event.getValue();
                // A blank id is ignored, so no entries are removed.
                if (StringUtil.isBlank(id))
                    return;
                // Removes every entry with that id; the i-- re-checks the element that slid into
                // the removed slot, so adjacent duplicates are not skipped.
                for (int i = 0; i < dataList.size(); i++)
                {
                    if (id.equals(dataList.get(i).getId()))
                        dataList.remove(i--);
                }
                adapter.notifyDataSetChanged();
                break;
            case EventTags.REFRESH_CHANGE_DONDGTAI_SWITCH:
                // Only redraws; the adapter reads the switch state again when it binds each item.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList event)
    {
        switch (event.getFlag())
        {
            case EventTags.LIST_FAVCOUNT_ADD:
                // Copies the like count and like state from the event bean to the first entry with
                // the same id, then returns; if no entry matches, nothing is redrawn.
                for (VideoBean b : dataList)
                {
                    VideoBean v = (VideoBean)event.getBean();
                    if(b.getId().equals(v.getId())){
                        b.setPoint_like_number(v.getPoint_like_number());
                        b.setIs_likeed(v.getIs_likeed());
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Registers for events before the view is created, and unregisters only after the base
        // class has torn the view down.
        EventManager.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventManager.unregister(this);
    }

    /**
     * Empty; this fragment adds no navigation setup.
     */
    @Override
    protected void initializeNavigation()
    {
    }

    /**
     * Empty; requests are issued from initializeView and requestCustomeRefreshObservable.
     */
    @Override
    protected void loadDataFromServer()
    {
    }
}
