/*
 * Fills a home tab with four independently loaded sections plus a paged video grid. initializeView
 * sends four requests through videoModel: the user's totals with weekly ranks, a user ranking
 * list, and two category groups (parent_id "3" and "4"). Each callback fills only its own view.
 * The grid's items come from the base list fragment, which asks requestCustomeRefreshObservable
 * for a request and hands the result to onRefreshSuccess or onRefreshFail. Tapping a category
 * stores its id in selectCategoryId and starts a refresh. The next request filters by that id, and
 * either result clears it again.
 */
package com.cyreto.quhuo.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.CategoryCustomAdapter;
import com.cyreto.quhuo.adapter.VideoAibanRankAdapter;
import com.cyreto.quhuo.adapter.VideoGridAdapter;
import com.cyreto.quhuo.base.BaseAppListFragment;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.bean.res.AibanInfoEntityRes;
import com.cyreto.quhuo.bean.res.AibanRankEntityRes;
import com.cyreto.quhuo.bean.res.VideoCategoryEntityRes;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.model.VideoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 首页 - 精选
 */
public class GoodFrag extends BaseAppListFragment<VideoModel, VideoBean> {
    /**
     * Holds the last ranking response so the rank adapter and this fragment share the same list.
     */
    private List<AibanRankEntityRes> mAibanRankEntityList;
    /**
     * Second VideoModel used only for the header and category requests, while mModel serves the
     * grid requests.
     */
    private VideoModel videoModel;
    /**
     * These view fields are filled by GoodFrag$$ViewBinder and nulled again on unbind.
     */
    @Bind(R.id.tv_shoucan)
    TextView tv_shoucan;
    @Bind(R.id.tv_week_rank_shoucan)
    TextView tv_week_rank_shoucan;
    @Bind(R.id.tv_play)
    TextView tv_play;
    @Bind(R.id.tv_week_rank_play)
    TextView tv_week_rank_play;
    @Bind(R.id.tv_fenxiang)
    TextView tv_fenxiang;
    @Bind(R.id.tv_week_rank_fenxiang)
    TextView tv_week_rank_fenxiang;
    @Bind(R.id.tv_chaozan)
    TextView tv_chaozan;
    @Bind(R.id.tv_week_rank_chaozan)
    TextView tv_week_rank_chaozan;
    @Bind(R.id.rv_rank)
    RecyclerView rv_rank;
    @Bind(R.id.rv_baby)
    RecyclerView rv_baby;
    @Bind(R.id.rv_like)
    RecyclerView rv_like;
    /**
     * Empty or null means the next grid request is unfiltered. It is set by a category tap and
     * reset to "" after every refresh result.
     */
    private String selectCategoryId;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_main_friend};
    }

    @Override
    protected void initializeVariate() {
        mModel = new VideoModel(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Layout manager for the base class's list, placing two items per row.
        return new GridLayoutManager(activity, 2);
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeView() {
        videoModel = new VideoModel(activity, this);
        // Nested scrolling is disabled on all four lists so that the enclosing layout handles
        // scrolling rather than each list on its own.
        rv_baby.setNestedScrollingEnabled(false);
        rv_like.setNestedScrollingEnabled(false);
        rv_rank.setNestedScrollingEnabled(false);
        rvRefresh.setNestedScrollingEnabled(false);

        // 用户统计和周榜排名信息
        videoModel.getUserSumAndRankInfo(mDataManager.readTempData("user_id"), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The response's "object" string is parsed into a single entity whose counts and
                // ranks fill the four header pairs.
                AibanInfoEntityRes infoEntityRes = JSON.parseObject(jsonObject.getString("object"), AibanInfoEntityRes.class);
                tv_shoucan.setText(infoEntityRes.getFollow_number() + "关注");
                // Each rank is placed between the fixed label pieces. For example, a follow weekly
                // rank of 3 produces "周榜第3名".
                tv_week_rank_shoucan.setText("周榜第" + infoEntityRes.getFollow_weekly_rank() + "名");
                tv_play.setText(infoEntityRes.getClick_number() + "播放");
                tv_week_rank_play.setText("周榜第" + infoEntityRes.getClick_weekly_rank() + "名");
                tv_fenxiang.setText(infoEntityRes.getShare_number() + "分享");
                tv_week_rank_fenxiang.setText("周榜第" + infoEntityRes.getShare_weekly_rank() + "名");
                tv_chaozan.setText(infoEntityRes.getPoint_like_number() + "超赞");
                tv_week_rank_chaozan.setText("周榜第" + infoEntityRes.getLike_weekly_rank() + "名");
            }

            @Override
            public void onFail(String msg) {
                // On failure the header is left with whatever text the layout already shows.
                super.onFail(msg);
            }
        });
        // 用户排行榜
        videoModel.getUserRankList(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The parsed ranking list replaces the field, and a new adapter is built around it
                // on every success.
                mAibanRankEntityList = JSON.parseArray(jsonObject.getString("object"), AibanRankEntityRes.class);
                VideoAibanRankAdapter rankAdapter = new VideoAibanRankAdapter(mAibanRankEntityList);
                // A vertical LinearLayoutManager is attached here, at the moment data arrives,
                // rather than in initializeView.
                rv_rank.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_rank.setAdapter(rankAdapter);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
        Map<String, String> babyMap = new HashMap<>();
        // Requests the category group with parent_id "3" for rv_baby.
        babyMap.put("parent_id", "3");
        videoModel.getCategoryList(babyMap, new ZnzHttpListener() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                final List<VideoCategoryEntityRes> dataList = JSON.parseArray(jsonObject.getString("object"), VideoCategoryEntityRes.class);
                // A null or empty list hides the grid. The adapter is still built and attached in
                // both cases.
                if (dataList == null || dataList.size() == 0) {
                    rv_baby.setVisibility(View.GONE);
                }else {
                    rv_baby.setVisibility(View.VISIBLE);
                }
                CategoryCustomAdapter categoryCustomAdapter = new CategoryCustomAdapter(dataList);
                categoryCustomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The id is stored as a string. The progress shown next is hidden in
                        // onRefreshSuccess or onRefreshFail.
                        selectCategoryId = dataList.get(position).getId() + "";
                        showPdProgress(dataList.get(position).getItem_name() + "\n数据加载中");
                        // selectCategoryId must be set before resetRefresh, because
                        // requestCustomeRefreshObservable reads it when the new request is built.
                        resetRefresh();
                    }
                });
                // Categories are laid out four per row.
                rv_baby.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                rv_baby.setAdapter(categoryCustomAdapter);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });

        Map<String, String> likeMap = new HashMap<>();
        // Same flow as above for rv_like, with parent_id "4". Its click handler also writes the
        // shared selectCategoryId.
        likeMap.put("parent_id", "4");
        videoModel.getCategoryList(likeMap, new ZnzHttpListener() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                final List<VideoCategoryEntityRes> dataList = JSON.parseArray(jsonObject.getString("object"), VideoCategoryEntityRes.class);
                if (dataList == null || dataList.size() == 0) {
                    rv_like.setVisibility(View.GONE);
                }else {
                    rv_like.setVisibility(View.VISIBLE);
                }
                CategoryCustomAdapter categoryCustomAdapter = new CategoryCustomAdapter(dataList);
                categoryCustomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        selectCategoryId = dataList.get(position).getId() + "";
                        showPdProgress(dataList.get(position).getItem_name() + "\n数据加载中");
                        resetRefresh();
                    }
                });
                rv_like.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                rv_like.setAdapter(categoryCustomAdapter);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
        // The adapter wraps the base class's dataList. onRefreshSuccess appends to that same list
        // and then notifies the adapter.
        adapter = new VideoGridAdapter(dataList);
        rvRefresh.setAdapter(adapter);

    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering before the view is built, and unregistering in onDestroyView, keeps
        // registration paired once per view lifetime.
        EventManager.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList event) {
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        offset = 200;
        // Every grid request carries mode "7".
        params.put("mode", "7");
        // 按所选分类过滤
        if (!TextUtils.isEmpty(selectCategoryId)){
            params.put("category_id", selectCategoryId);
        } else if (currentAction == ACTION_REFRESH) {
            params.remove("category_id");
        }
        return mModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String object) {
        hidePdProgress();
        // Parsed items are appended to dataList, not substituted for it.
        dataList.addAll(JSONArray.parseArray(object, VideoBean.class));
        adapter.notifyDataSetChanged();
        // Cleared so that only the request started by a tap sets a new category_id.
        selectCategoryId = "";
    }

    @Override
    protected void onRefreshFail(String msg) {
        hidePdProgress();
        // Cleared on failure too, so a failed tap does not carry its category into later requests.
        selectCategoryId = "";
    }
}
