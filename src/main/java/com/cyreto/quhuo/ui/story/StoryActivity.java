/*
 * Story screen with a four-column tag grid, a search box, and a pull-to-refresh list of stories.
 * Opening the screen and every pull-to-refresh request all tags and the unfiltered story list.
 * Tapping a tag reloads the list filtered by that tag's type, and the search key reloads it
 * filtered by the typed name. Each story loader clears storyListBeans, refills it and notifies
 * storyTagListAdapter. Because each load replaces the list, whichever response arrives last
 * decides what is shown. Every success or failure callback stops the refresh spinner.
 */
package com.cyreto.quhuo.ui.story;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.StoryTagAdapter;
import com.cyreto.quhuo.adapter.StoryTagListAdapter;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.StoryListBean;
import com.cyreto.quhuo.bean.res.StoryTagBean;
import com.cyreto.quhuo.model.StoryModel;
import com.cyreto.quhuo.utils.LinearItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 故事界面
 */
public class StoryActivity extends BaseAppActivity<StoryModel> {
    @Bind(R.id.storyTagRV)
    RecyclerView storyTagRV;
    /**
     * Drives the tag grid from tagList.
     */
    StoryTagAdapter storyTagAdapter;
    @Bind(R.id.edSearch)
    EditText edSearch;
    @Bind(R.id.storyRv)
    RecyclerView storyRv;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Refilled in place by getStoryTag, then the tag adapter is notified.
     */
    List<StoryTagBean> tagList = new ArrayList<>();

    StoryTagListAdapter storyTagListAdapter;
    /**
     * Shared by all three story loaders, each of which clears it before adding the new page.
     */
    List<StoryListBean> storyListBeans = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_story_layout, 1};
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeVariate() {
        mModel = new StoryModel(activity, this);
    }

    @Override
    protected void initializeView() {
        setTitleName("听事");
        setStatusBarColor(R.color.c_ffe40b);
        storyTagAdapter = new StoryTagAdapter(tagList);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        storyTagRV.setLayoutManager(layoutManager);
        storyTagRV.setAdapter(storyTagAdapter);
        //标签选择监听
        storyTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes tagList, and the tag's type is sent under the arrType key.
                getStoryTagList(false,tagList.get(position).gettType());
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Two requests run side by side, and the spinner stops when the first of them
                // answers.
                getStoryTag();
                getStoryTagList();
            }
        });
        storyTagListAdapter = new StoryTagListAdapter(getApplicationContext(), storyListBeans);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
        storyRv.setLayoutManager(layoutManager1);
        storyRv.addItemDecoration(new LinearItemDecoration(getApplicationContext()));
        storyRv.setAdapter(storyTagListAdapter);

        // Only the search action does real work; the other listed actions just show a toast.
        // Returning true marks the action as handled, while unlisted actions return false and fall
        // back to the default handling.
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId){
                    case EditorInfo.IME_ACTION_NONE:
                        Toast.makeText(getBaseContext(), "点击-->NONE",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case EditorInfo.IME_ACTION_GO:
                        Toast.makeText(getBaseContext(), "点击-->GO",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case EditorInfo.IME_ACTION_SEARCH:
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The token comes from the window's decor view, so the keyboard closes
                        // whichever view has focus.
                        imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
                        edSearch.clearFocus();
                        // The trimmed text is sent under arrName even when it is empty.
                        getStoryTagList(true,edSearch.getText().toString().trim());
                        Toast.makeText(getBaseContext(), "点击-->SEARCH",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case EditorInfo.IME_ACTION_SEND:
                        Toast.makeText(getBaseContext(), "点击-->SEND",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case EditorInfo.IME_ACTION_NEXT:
                        Toast.makeText(getBaseContext(), "点击-->NEXT",
                                Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        // First load, the same pair of calls that pull-to-refresh makes.
        getStoryTag();
        getStoryTagList();
    }

    @Override
    protected void loadDataFromServer() {
    }

    private void getStoryTag() {
        mModel.getStoryTag(new ZnzHttpListener(){
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Old tags are cleared only once a response has arrived, so a failed request keeps
                // the previous grid.
                tagList.clear();
                mSwipeRefreshLayout.setRefreshing(false);
                String s = result.getString("object");
                List<StoryTagBean> storyTagBeans = JSON.parseArray(s,StoryTagBean.class);
                tagList.addAll(storyTagBeans);
                storyTagAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void getStoryTagList() {
        mModel.getStoryArrByCondition(new ZnzHttpListener(){
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Clears before parsing, so the list is already empty when the adapter is told to
                // redraw.
                storyListBeans.clear();
                mSwipeRefreshLayout.setRefreshing(false);
                String s = result.getString("object");
                List<StoryListBean> storyList = JSON.parseArray(s, StoryListBean.class);
                storyListBeans.addAll(storyList);
                storyTagListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * b picks the filter key. For example, (true, "abc") sends {arrName=abc} as a name search, and
     * (false, type) sends {arrType=type} for a tag.
     */
    private void getStoryTagList(boolean b,String arrName) {
        Map<String, String> params = new HashMap<>();
        params.put(b?"arrName":"arrType", arrName);
        mModel.getStoryArrByCondition(params,new ZnzHttpListener(){
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Same replace-then-notify steps as the unfiltered loader, so a filtered result
                // fully replaces an earlier list.
                storyListBeans.clear();
                mSwipeRefreshLayout.setRefreshing(false);
                String s = result.getString("object");
                List<StoryListBean> storyList = JSON.parseArray(s, StoryListBean.class);
                storyListBeans.addAll(storyList);
                storyTagListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                // A failed filter only stops the spinner and leaves the previous stories shown.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
