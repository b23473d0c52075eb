/*
 * Shows the user's published videos in a two-column grid, with three title tabs that switch
 * between three list queries. selectType picks the query: 1 uses getVideoListByCount, 2 uses
 * getVideoListByCreateTime, and 3 uses getVideoListByLocal with stored coordinates. A tab click
 * sets selectType, restyles the tabs and calls loadDataFromServer. Each request captures a
 * sequence number, and its reply is applied only if no newer request has started, so a slow reply
 * for an earlier tab cannot overwrite the list of a later one. A reply that is applied refills the
 * shared list, refreshes the adapter, updates the count label and installs a tap handler that
 * opens VideoDetailListAct.
 */
package com.cyreto.quhuo.ui.mine;

import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.VideoGridAdapter;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.event.EventFinish;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.video.VideoDetailListAct;
import com.cyreto.quhuo.utils.videochoose.TCVideoEditerMgr;
import com.cyreto.quhuo.utils.videochoose.TCVideoFileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVideoIntenetListAct extends BaseAppActivity {
    @Bind(R.id.rv)
    RecyclerView rvVideo;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_logo_0)
    ImageView iv_logo_0;
    @Bind(R.id.iv_logo_1)
    ImageView iv_logo_1;
    @Bind(R.id.iv_logo_2)
    ImageView iv_logo_2;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_title_0)
    TextView tv_title_0;
    @Bind(R.id.tv_title_1)
    TextView tv_title_1;
    @Bind(R.id.tv_title_2)
    TextView tv_title_2;
    private TCVideoEditerMgr mTCVideoEditerMgr;
    private VideoGridAdapter adapter;
    private VideoModel videoModel;
    /**
     * The adapter renders this exact list object. It is cleared and refilled rather than replaced,
     * so the adapter created in initializeView keeps pointing at the current data.
     */
    private List<VideoBean> mDataList = new ArrayList<>();
    /**
     * Active tab, with 1, 2 or 3 matching tv_title_0, tv_title_1 and tv_title_2. The default of 1
     * makes the first load use getVideoListByCount.
     */
    private int selectType = 1;
    private int sortType = 1;
    /**
     * Incremented by every loadDataFromServer call. Callbacks compare the value they captured with
     * it to discard replies that are no longer the newest.
     */
    private int requestSeq = 0;


    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_video_my_list, 1};
    }

    @Override
    protected void initializeVariate() {
        videoModel = new VideoModel(activity, this);
        mTCVideoEditerMgr = TCVideoEditerMgr.getInstance(this);
    }

    @Override
    protected void initializeNavigation() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initializeView() {
        setStatusBarColor(R.color.fed900);
        // The adapter wraps mDataList directly, so later changes to the list only need
        // notifyDataSetChanged.
        adapter = new VideoGridAdapter(mDataList);
        rvVideo.setLayoutManager(new GridLayoutManager(activity,2));
        rvVideo.setAdapter(adapter);
    }

    @Override
    protected void loadDataFromServer() {
        // Pre-incrementing makes this call's seq the newest value. Example: the initial load gets
        // seq 1; a tab tap before its reply gets seq 2; when the first reply arrives requestSeq is
        // 2, so that reply returns without touching the list.
        final int seq = ++requestSeq;
        Map<String, String> map = new HashMap<>();
        map.put("sort", "desc");
        map.put("sortField", "desc");
        // The three branches share the same map and differ only in the query method. A selectType
        // outside 1 to 3 sends no request.
        if (selectType == 1) {
            videoModel.getVideoListByCount(map, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    // A stale reply is dropped before any UI or list change.
                    if (seq != requestSeq) return;
                    // The tabs are restyled again when the reply arrives, so the highlight matches
                    // the query whose data is being shown.
                    showTypeView();
                    mDataList.clear();
                    // The reply's "object" field is parsed as a VideoBean array. Because the list
                    // is cleared first, the result replaces the previous contents instead of
                    // appending to them.
                    mDataList.addAll(JSON.parseArray(response.getString("object"),VideoBean.class));
                    adapter.notifyDataSetChanged();
                    // The label shows the number of videos that were just loaded.
                    tv_type.setText("已发布("+mDataList.size()+")");
                    // The tap handler is set again on each successful load and replaces the
                    // previous one. It reads mDataList when tapped, so it always sees the current
                    // contents.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle = new Bundle();
                            // The live mDataList is passed whole, together with the tapped index,
                            // so the detail screen can start at that item within the full list.
                            bundle.putSerializable("list", (Serializable) mDataList);
                            bundle.putInt("position",position);
                            gotoActivity(VideoDetailListAct.class, bundle);
                        }
                    });
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                }
            });
        } else if (selectType == 2) {
            // The same handling as the first branch, but the data comes from
            // getVideoListByCreateTime.
            videoModel.getVideoListByCreateTime(map, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    if (seq != requestSeq) return;
                    showTypeView();
                    mDataList.clear();
                    mDataList.addAll(JSON.parseArray(response.getString("object"),VideoBean.class));
                    adapter.notifyDataSetChanged();
                    tv_type.setText("已发布("+mDataList.size()+")");
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("list", (Serializable) mDataList);
                            bundle.putInt("position",position);
                            gotoActivity(VideoDetailListAct.class, bundle);
                        }
                    });
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                }
            });
        } else if (selectType == 3) {
            // Only the location query adds coordinates. They are read from mDataManager's temp
            // data under "Latitude" and "Longitude".
            map.put("lat", mDataManager.readTempData("Latitude"));
            map.put("lng", mDataManager.readTempData("Longitude"));
            // The same handling as the other branches, with the coordinate-bearing map passed to
            // getVideoListByLocal.
            videoModel.getVideoListByLocal(map, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    if (seq != requestSeq) return;
                    showTypeView();
                    mDataList.clear();
                    mDataList.addAll(JSON.parseArray(response.getString("object"),VideoBean.class));
                    adapter.notifyDataSetChanged();
                    tv_type.setText("已发布("+mDataList.size()+")");
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("list", (Serializable) mDataList);
                            bundle.putInt("position",position);
                            gotoActivity(VideoDetailListAct.class, bundle);
                        }
                    });
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                }
            });
        }
    }

    /**
     * Highlights the tab that matches selectType. It shows that tab's logo, hides the other two,
     * colours its title c_e1007f and colours the others black. Any other value leaves the views
     * unchanged.
     */
    private void showTypeView() {
        switch (selectType){
            case 1:
                iv_logo_0.setVisibility(View.VISIBLE);
                iv_logo_1.setVisibility(View.GONE);
                iv_logo_2.setVisibility(View.GONE);
                tv_title_0.setTextColor(mDataManager.getColor(R.color.c_e1007f));
                tv_title_1.setTextColor(mDataManager.getColor(R.color.black));
                tv_title_2.setTextColor(mDataManager.getColor(R.color.black));
                break;
            case 2:
                iv_logo_0.setVisibility(View.GONE);
                iv_logo_1.setVisibility(View.VISIBLE);
                iv_logo_2.setVisibility(View.GONE);
                tv_title_0.setTextColor(mDataManager.getColor(R.color.black));
                tv_title_1.setTextColor(mDataManager.getColor(R.color.c_e1007f));
                tv_title_2.setTextColor(mDataManager.getColor(R.color.black));
                break;
            case 3:
                iv_logo_0.setVisibility(View.GONE);
                iv_logo_1.setVisibility(View.GONE);
                iv_logo_2.setVisibility(View.VISIBLE);
                tv_title_0.setTextColor(mDataManager.getColor(R.color.black));
                tv_title_1.setTextColor(mDataManager.getColor(R.color.black));
                tv_title_2.setTextColor(mDataManager.getColor(R.color.c_e1007f));
                break;
        }
    }

    /**
     * Reached through the click listeners that the view binder attaches to the three titles. Each
     * case restyles the tabs before loading, so the highlight moves at once instead of waiting for
     * the reply.
     */
    @OnClick({R.id.tv_title_0, R.id.tv_title_1, R.id.tv_title_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_0:
                selectType = 1;
                sortType = 1;
                showTypeView();
                loadDataFromServer();
                break;
            case R.id.tv_title_1:
                selectType = 2;
                sortType = 1;
                showTypeView();
                loadDataFromServer();
                break;
            case R.id.tv_title_2:
                selectType = 3;
                sortType = 1;
                showTypeView();
                loadDataFromServer();
                break;
        }
    }

    /**
     * The request code is not checked. Any grant whose first result is granted triggers a reload.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadDataFromServer();
        }
    }

    /**
     * Only a file whose reported duration is 0 is examined; any other duration counts as intact
     * without opening the file. A path the retriever cannot open, or empty has-video metadata,
     * counts as damaged. Otherwise the metadata is parsed as an integer, and 0 counts as damaged.
     */
    private boolean isVideoDamaged(TCVideoFileInfo fileinfo) {
        if (fileinfo.getDuration() == 0) {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                retr.setDataSource(fileinfo.getFilePath());
            } catch (Exception e) {
                return true;
            }

            String hasVideo = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            if (TextUtils.isEmpty(hasVideo)) return true;

            if (Integer.valueOf(hasVideo) == 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so the event subscription
        // lasts for the activity's whole lifetime.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    //消息订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish message) {
        // Runs on the main thread, as the subscription requires. Only FINISH_VIDEO_PUBLISH closes
        // this screen; other flags are ignored.
        switch (message.getFlag()) {
            case EventTags.FINISH_VIDEO_PUBLISH:
                this.finish();
        }
    }
}
