/*
 * Shows one story album: a header with its cover, name, author, play count and follower count,
 * above a list of its stories. The album comes in through the intent in initializeVariate, which
 * must run before initializeView because initializeView reads it without a null guard. The base
 * list activity loads pages through requestCustomeRefreshObservable and hands them to
 * onRefreshSuccess or onRefreshFail, and these fill the shared dataList behind the adapter. Header
 * buttons toggle play mode and sort order, follow the author, open comments, play all and download
 * each story, with download results shown as toasts through a delayed Handler. EventBus events
 * reload the list or sync the follow state changed on other screens.
 */
package com.cyreto.quhuo.ui.story;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.StoryListItemAdapter;
import com.cyreto.quhuo.api.DownloadListener;
import com.cyreto.quhuo.api.DownloadUtil;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.ListStoryBean;
import com.cyreto.quhuo.bean.StoryListBean;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.StoryModel;
import com.cyreto.quhuo.utils.MusicUtils;
import com.cyreto.quhuo.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * The first type argument is the model that issues the requests, and the second is the item type
 * held in dataList.
 */
public class StoryListActivity extends BaseAppListActivity<StoryModel, ListStoryBean> {


    private HttpImageView storyTitleImg;
    private LinearLayout storyLeftTitle;
    private TextView storyRightTitle;
    private TextView author;
    ImageView storyRightGuanzhu;
    private ImageView storyTitleBofang;
    private TextView storyTitleBofangNum;
    private TextView stroycount;


    /**
     * Set once from the intent and then changed in place whenever the follow state changes, so the
     * header always reads its current isFans and follow_count.
     */
    StoryListBean storyListBean;
    TextView storyRightGuanzhuNum;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_story_list_layout, 1};
    }

    @Override
    protected void initializeVariate() {
        // Every later use of the album, such as the request arrId, header text and follow target,
        // reads this extra.
        storyListBean = (StoryListBean) getIntent().getSerializableExtra("storyListBean");
        mModel = new StoryModel(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected void initializeView() {
        // The adapter wraps the same dataList that the refresh callbacks change, so
        // notifyDataSetChanged is enough to show new pages.
        adapter = new StoryListItemAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        // The header is inflated without a parent and added to the adapter, so it scrolls with the
        // list, and all its views are found in header, not in the activity layout.
        header = View.inflate(activity, R.layout.act_story_lsit_head, null);
        adapter.addHeaderView(header);
        comment = (ImageView) header.findViewById(R.id.comment);
        comment.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The album id is passed as a string under story_arr_id.
            bundle.putString("story_arr_id", storyListBean.getId() + "");
            gotoActivity(StoryCommentListAct.class,bundle);
        });
        down = (ImageView) header.findViewById(R.id.down);
        back = (ImageView) header.findViewById(R.id.back);
        back.setOnClickListener(view -> {
            finish();
        });
        stroycount = (TextView) header.findViewById(R.id.stroycount);
        share = (ImageView) header.findViewById(R.id.share);
        storyTitleImg = (HttpImageView) header.findViewById(R.id.story_title_img);
        storyLeftTitle = (LinearLayout) header.findViewById(R.id.story_left_title);
        storyTitleBofang = (ImageView) header.findViewById(R.id.story_title_bofang);
        storyTitleBofangNum = (TextView) header.findViewById(R.id.story_title_bofang_num);
        storyRightTitle = (TextView) header.findViewById(R.id.story_right_title);
        storyRightGuanzhuNum = (TextView) header.findViewById(R.id.story_right_guanzhu_num);
        author = (TextView) header.findViewById(R.id.author);
        storyRightGuanzhu = (ImageView) header.findViewById(R.id.story_right_guanzhu);
        shunxu = (ImageView) header.findViewById(R.id.shunxu);
        // Toggles the play mode between ordered and loop
        shunxu.setOnClickListener(view -> {
            // The mode is stored through SpUtils under music_play_statu: true shows the loop icon
            // and false shows the order icon.
            if (SpUtils.getBoolean("music_play_statu")) {
                shunxu.setSelected(false);
                SpUtils.put("music_play_statu", false);
                shunxu.setImageResource(R.mipmap.order);
            } else {
                shunxu.setSelected(true);
                SpUtils.put("music_play_statu", true);
                shunxu.setImageResource(R.mipmap.loop);
            }
        });
        sort = (ImageView) header.findViewById(R.id.sort);
        sort.setOnClickListener(view -> {
            // isSort starts false, so the first load uses orderBy 1. The first tap sets it true,
            // shows yellow_type, stores 3 and reloads, so requestCustomeRefreshObservable sends
            // the new order.
            isSort = !isSort;
            sort.setImageResource(isSort ? R.mipmap.yellow_type : R.mipmap.rank_type);
            SpUtils.put("music_playOrderBy", isSort ? "3" : "1");
            resetRefresh();
        });
        if (storyListBean != null) {
            KLog.e("storyListBean不为空");
        }
        playAll = (LinearLayout) header.findViewById(R.id.playAll);
        playAll.setOnClickListener(view -> {
            // This guard keeps get(0) from failing when no stories have loaded.
            if (dataList.isEmpty()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("story", dataList.get(0));
            bundle.putBoolean("playAll", true);
            gotoActivity(StoryDetailActivity.class, bundle);
        });
        storyTitleImg.loadHttpImage(storyListBean.getArrImg());
        storyRightTitle.setText(storyListBean.getArrName());
        storyRightGuanzhuNum.setText(storyListBean.getFollow_count() + "");
        author.setText(storyListBean.getcUserName());
        storyTitleBofangNum.setText(storyListBean.getPlayNum() + "");
        storyRightGuanzhu.setImageResource(storyListBean.getIsFans() == 1 ? R.mipmap.follow_select : R.mipmap.follow);
        // Follows or unfollows the author and updates the follower count
        storyRightGuanzhu.setOnClickListener(view -> {
            Map<String, String> map = new HashMap<>();
            map.put("otherUserId", storyListBean.getcUserId());
            // The response body is not read. On success the local state is flipped instead, so an
            // isFans of 1 with a count of 10 becomes 0 with 9. On failure nothing local changes.
            mModel.requestFocusBaby(map, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    if (storyListBean.getIsFans() == 1) {
                        storyListBean.setIsFans(0);
                        storyRightGuanzhu.setImageResource(R.mipmap.follow);
                        storyListBean.setFollow_count(storyListBean.getFollow_count() - 1);
                    } else {
                        storyListBean.setIsFans(1);
                        storyRightGuanzhu.setImageResource(R.mipmap.follow_select);
                        storyListBean.setFollow_count(storyListBean.getFollow_count() + 1);
                    }
                    // The list is reloaded after the header state is flipped.
                    onRefresh();
                    storyRightGuanzhuNum.setText(storyListBean.getFollow_count() + "");
                }

                @Override
                public void onFail(String errorMsg) {
                    super.onFail(errorMsg);
                }
            });
        });
        // This later assignment decides the icon that is shown: only an isFans of 0 shows the
        // unfollowed icon.
        storyRightGuanzhu.setImageResource(
                storyListBean.getIsFans() == 0 ? R.mipmap.follow : R.mipmap.follow_select);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("story", dataList.get(position));
                gotoActivity(StoryDetailActivity.class, bundle);
            }
        });
        // Downloads every story that is not yet stored locally
        down.setOnClickListener(view -> {
            for (ListStoryBean bean:dataList){
                // The local path is the URL with the StoryModel.fileDownUrl prefix removed,
                // appended to the music directory. A URL of fileDownUrl plus a/b.mp3 maps to the
                // music directory plus a/b.mp3.
                String filePath=MusicUtils.getMusicDir() + bean.getsUrl().replace(StoryModel.fileDownUrl, "");
                // A story already on disk still gets the same success toast, so every story in the
                // list produces one toast.
                if (MusicUtils.isExists(filePath)){
                    Message message = new Message();
                    message.what = 1;
                    message.obj =bean.getsName();
                    handler.sendMessageDelayed(message, 1000);
                }else {
                    downMusicFile(bean.getsUrl(),filePath,bean.getsName());
                }
            }
        });
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // params is shared with the base class, and both keys are overwritten on each refresh, so
        // a sort change takes effect on the next request.
        params.put("orderBy", isSort ? "3" : "1");
        params.put("arrId", storyListBean.getId() + "");
        return mModel.getStoryByArrId(params);
    }

    @Override
    protected void onRefreshSuccess(String custom) {
        // totalCount comes from the base class and is shown as the episode count.
        stroycount.setText("共" + totalCount + "集");
        // The parsed page is appended to the existing list rather than replacing it.
        dataList.addAll(JSON.parseArray(custom, ListStoryBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String errorMsg) {
        // Only a failed first page empties the list. A failed later page keeps the stories already
        // shown.
        if (currentPageIndex == 1) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A download is started for one story. Both outcomes post a message to handler after one
     * second, with what 1 for finished and 2 for failed, and the story name as obj.
     */
    public void downMusicFile(String url, String filePath,String name) {
        DownloadUtil.download(url, filePath, new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int currentLength) {

            }

            @Override
            public void onFinish(String path) {
                Message message = new Message();
                message.what = 1;
                message.obj =name;
                // Posting through handler runs the toast on the looper the handler was created on,
                // whatever thread this callback runs on.
                handler.sendMessageDelayed(message, 1000);
            }

            @Override
            public void onFail(String errorInfo) {
                Message message = new Message();
                message.what = 2;
                message.obj = name;
                handler.sendMessageDelayed(message, 1000);
            }
        });
    }

    private ImageView shunxu;
    private ImageView sort;
    private ImageView comment;
    private View header;
    private ImageView down;
    private ImageView back;
    /**
     * This is false on each new activity, so sorting does not carry over between openings even
     * though the order is written to SpUtils.
     */
    private boolean isSort;
    private LinearLayout playAll;
    private ImageView share;

    // Shows download result toasts: 1 = success, 2 = failure
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtil.toastShortMessage(msg.obj + "下载成功");
                    break;
                case 2:
                    ToastUtil.toastShortMessage(msg.obj + "下载失败");
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // extra for a plain Handler.
            return false;
        }
    });

    @Override
    protected void onStop() {
        super.onStop();
        // Pending toast messages still inside their one-second delay are dropped when the screen
        // stops. Downloads that finish later can still post new ones.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.RESH_COLLECT:
                onRefresh();
                break;
            case EventTags.RESH_FANS:
                // The event bean must be an Integer, or this unboxing cast throws. A value of 1
                // means followed and any other value means unfollowed.
                int focus = (int) event.getBean();
                storyListBean.setIsFans(focus == 1 ? 1 : 0);
                storyRightGuanzhu.setImageResource(focus == 1 ? R.mipmap.follow_select : R.mipmap.follow);
                // The count moves by one in the matching direction, so 5 becomes 6 on follow and 4
                // on unfollow.
                storyListBean.setFollow_count(focus == 1 ? storyListBean.getFollow_count() + 1 : storyListBean.getFollow_count() - 1);
                for (ListStoryBean bean : dataList) {
                    // Each list item gets the raw focus value, not the normalised 0 or 1.
                    bean.setIsFans(focus);
                }
                storyRightGuanzhuNum.setText(storyListBean.getFollow_count() + "");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps events arriving while another
        // screen covers this one, and they are handled on the main thread.
        EventManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }
}
