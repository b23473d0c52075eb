package com.cyreto.quhuo.ui.home;

import android.os.Bundle;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.AllTagAdapter;
import com.cyreto.quhuo.adapter.CheckTagListAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.CategoryListBean;
import com.cyreto.quhuo.bean.CategoryTagBean;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.video.VideoListAct;
import com.cyreto.quhuo.utils.GridLineDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Category screen with three parts: a ranking block of tags, a paged category list below it, and a
 * search grid. The search grid and the rest of the screen are never shown together.
 */
public class CheckTagActivity extends BaseAppListActivity<VideoModel, CategoryTagBean> {

    LinearLayout show;
    private RecyclerView rankRv;
    private RecyclerView inputTag;
    TextView tvRankCount;
    HttpImageView ivRank;
    TextView tvRankTitle;
    TextView tvRankMore;
    private EditText edSearch;
    /**
     * Both tag adapters are built once on this list and on searchList, so the lists are refilled
     * in place with clear/addAll rather than replaced.
     */
    List<CategoryListBean> rankList = new ArrayList<>();
    AllTagAdapter checkTagAdapter;

    AllTagAdapter inputTagAdapter;
    private List<CategoryListBean> searchList = new ArrayList<>();
    CategoryTagBean categoryTagBean;
    private View header;

    @Override
    protected void initializeVariate() {
        mModel = new VideoModel(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_check_tag_layout, 1};
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeView() {
        setStatusBarColor(R.color.c_ffe40b);
        znzToolBar.setTitleName("分类");
        adapter = new CheckTagListAdapter(getBaseContext(), dataList);
        rvRefresh.setAdapter(adapter);

        show = findViewById(R.id.show);
        rankRv = findViewById(R.id.tagRankRv);
        tvRankCount = findViewById(R.id.tvRankCount);
        ivRank = findViewById(R.id.ivRank);
        tvRankTitle = findViewById(R.id.tvRankTitle);
        tvRankMore = findViewById(R.id.tvRankMore);

        edSearch = findViewById(R.id.edSearch);
        inputTag = findViewById(R.id.inputTag);

        inputTagAdapter = new AllTagAdapter(searchList);
        inputTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // VideoListAct receives the tapped category's id as a String under "category_id".
                bundle.putString("category_id", "" + searchList.get(position).getId());
                gotoActivity(VideoListAct.class, bundle);
            }
        });
        inputTag.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));
        // The search grid always shows every match. The ranking grid only does so after the more
        // button is tapped.
        inputTagAdapter.setShowAll(true);
        inputTag.setAdapter(inputTagAdapter);

        checkTagAdapter = new AllTagAdapter(rankList);
        rankRv.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));
        rankRv.setAdapter(checkTagAdapter);
        // This handler reads rankList when tapped, so positions follow whatever the list holds at
        // that moment. It is set again after each ranking load.
        checkTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("category_id", "" + rankList.get(position).getId());
                gotoActivity(VideoListAct.class, bundle);
            }
        });
        rankRv.addItemDecoration(new GridLineDecoration(1, 1, R.color.darkview, false));


        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks the action as consumed. Actions not listed return false so
                // the default handling still runs.
                boolean result = true;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        Toast.makeText(getBaseContext(), "点击-->GO", Toast.LENGTH_SHORT).show();
                        break;
                    case EditorInfo.IME_ACTION_NEXT:
                        Toast.makeText(getBaseContext(), "点击-->NEXT", Toast.LENGTH_SHORT).show();
                        break;
                    case EditorInfo.IME_ACTION_NONE:
                        Toast.makeText(getBaseContext(), "点击-->NONE", Toast.LENGTH_SHORT).show();
                        break;
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The keyboard is hidden and focus cleared before the query goes out.
                        // Surrounding spaces are dropped from the name.
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                        // 如果软键盘已经显示，则隐藏
                        inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
                        edSearch.clearFocus();
                        selectCategoryListByName(edSearch.getText().toString().trim());
                        Toast.makeText(getBaseContext(), "点击-->SEARCH", Toast.LENGTH_SHORT).show();
                        break;
                    case EditorInfo.IME_ACTION_SEND:
                        Toast.makeText(getBaseContext(), "点击-->SEND", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        result = false;
                }

                return result;
            }
        });
    }

    public void selectCategoryListByName(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        mModel.selectCategoryListByName(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject jsonRet) {
                super.onSuccess(jsonRet);
                searchList.clear();
                searchList.addAll(JSON.parseArray(jsonRet.getString("object"), CategoryListBean.class));
                inputTagAdapter.notifyDataSetChanged();
                // Only a non-empty result switches to the search grid. An empty result leaves the
                // visible views as they were, with the search grid emptied.
                if (searchList != null && searchList.size() > 0) {
                    inputTag.setVisibility(View.VISIBLE);
                    show.setVisibility(View.GONE);
                    // Clearing the paged list keeps it from showing behind the search grid. Back
                    // in onKeyUp reloads it through resetRefresh.
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    private void getCategoryListByClickCount() {
        mModel.categoryListByClickCount(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonRet) {
                super.onSuccess(jsonRet);
                categoryTagBean = JSON.parseObject(jsonRet.getString("object"), CategoryTagBean.class);
                tvRankCount.setText("" + categoryTagBean.getCategorysNum());
                ivRank.loadHttpImage(categoryTagBean.getItem_img_path());
                tvRankTitle.setText(categoryTagBean.getItem_name());
                rankList.clear();
                rankList.addAll(categoryTagBean.getCategorys());
                checkTagAdapter.notifyDataSetChanged();
                // With more than 8 tags (for example 9) the more button appears. Tapping it turns
                // on showAll and hides the button. With 8 or fewer it stays hidden.
                if (rankList.size() > 8) {
                    tvRankMore.setVisibility(View.VISIBLE);
                    tvRankMore.setOnClickListener(view -> {
                        checkTagAdapter.setShowAll(true);
                        tvRankMore.setVisibility(View.GONE);
                    });
                } else {
                    tvRankMore.setVisibility(View.GONE);
                }
                checkTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("category_id", "" + rankList.get(position).getId());
                        gotoActivity(VideoListAct.class, bundle);
                    }
                });

            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        // Only the ranking block is fetched here. The paged list comes from
        // requestCustomeRefreshObservable.
        getCategoryListByClickCount();
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        return mModel.categoryList(params);
    }

    @Override
    protected void onRefreshSuccess(String jsonStr) {
        // Each page is appended to what is already shown.
        dataList.addAll(JSON.parseArray(jsonStr, CategoryTagBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String msg) {
        // A failed first page empties the list. A failed later page keeps the items already
        // loaded.
        if (currentPageIndex == 1) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // While search results are shown, Back restores the normal view, clears the query and
            // reloads the list instead of leaving the screen.
            if (inputTag.getVisibility() == View.VISIBLE) {
                inputTag.setVisibility(View.GONE);
                show.setVisibility(View.VISIBLE);
                edSearch.setText("");
                edSearch.clearFocus();
                resetRefresh();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
