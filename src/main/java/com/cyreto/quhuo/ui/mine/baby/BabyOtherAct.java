/*
 * Shows one child's profile as a list header above a two-column grid of that child's videos.
 * initializeVariate reads child_id from the intent and builds the user and video models.
 * loadDataFromServer fetches the profile, which fills the header and stores it in bean. The list
 * refresh fetches videos for the same child_id. The chat button and the edit action both read
 * bean, which stays null until the profile request succeeds. EventBus subscribers, registered in
 * onCreate and removed in onDestroy, remove or update grid items and reload the profile when other
 * screens post changes.
 */
package com.cyreto.quhuo.ui.mine.baby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.VideoGridAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.BabyBean;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.chat.ChatActivity;
import com.cyreto.quhuo.ui.chat.ChatFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class BabyOtherAct extends BaseAppListActivity<UserModel, VideoBean> {

    /**
     * Stays null when the intent has no child_id extra, and is then sent as a null value in every
     * request map.
     */
    private String child_id;
    private View header;

    private HttpImageView ivHeader;
    private TextView tvLike;
    private TextView tvAddress;
    private TextView tv_age;
    private TextView tv_sex;
    private TextView tvFans;
    private TextView tv_birth;

    private ImageView tv_lianxi;
    private TextView tv_talk;
    private LinearLayout ll_like_tag;
    private RecyclerView tv_like_tag_rv;
    private TextView tv_share;

    /**
     * Set only by a successful profile request and replaced on each reload; the chat and edit
     * handlers read whatever value it holds at click time.
     */
    private BabyBean bean;

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvEdit)
    TextView tvEdit;

    private VideoModel videoModel;



    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_baby_detail, 1};
    }

    @Override
    protected void initializeVariate() {
        if (getIntent().hasExtra("child_id")) {
            child_id = getIntent().getStringExtra("child_id");
        }
        mModel = new UserModel(activity, this);
        videoModel = new VideoModel(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(activity, 2);
    }

    @Override
    protected void initializeView() {
        // The header is inflated without a parent and added to the adapter after the adapter is
        // attached to the list, so it sits above the video items.
        header = View.inflate(context, R.layout.header_baby_detail2, null);
        adapter = new VideoGridAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        adapter.addHeaderView(header);


        // The lookups search the inflated header, not the activity layout, because these views
        // belong to the adapter's header.
        ivHeader = bindViewById(header, R.id.ivHeader);
        tv_lianxi = bindViewById(header,R.id.tv_lianxi);
        tv_talk = bindViewById(header,R.id.tv_talk);
        tv_share = bindViewById(header,R.id.tv_share);
        tvLike = bindViewById(header, R.id.tvLike);
        tvAddress = bindViewById(header, R.id.tvAddress);
        tv_age = bindViewById(header, R.id.tv_age);
        tv_sex = bindViewById(header, R.id.tv_sex);
        tvFans = bindViewById(header, R.id.tvFans);
        tv_birth = bindViewById(header, R.id.tv_birth);
        tv_like_tag_rv = bindViewById(header, R.id.tv_like_tag_rv);

        // Opens a one-to-one chat with the child's parent. Before the activity starts it writes
        // both avatar URLs and the child id into static fields; these outlive this screen and are
        // overwritten by every later launch.
        tv_lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before the profile has loaded are ignored, because the chat
                // target comes from bean.
                if(bean == null){
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(bean.getParent_id());
                chatInfo.setChatName(bean.getNick_name());
                MessageContentHolder.sTempHeadUrl = bean.getUser_head_img_path();
                MessageContentHolder.sTempSelfHeadUrl = mDataManager.readTempData("head_img_path");
                Intent intent = new Intent(BabyOtherAct.this, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ChatFragment.CHILD_ID = bean.getId();
                startActivity(intent);
            }
        });
    }

    /**
     *  请求宝贝个人详情
     */
    @Override
    protected void loadDataFromServer() {
        requestBabyDetail();
    }

    /**
     * Also called when a REFRESH_BABY_DETAIL event arrives, so the header is redrawn after the
     * profile is edited elsewhere.
     */
    private void requestBabyDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("child_id", child_id);
        mModel.requestBabyDetail(params, new ZnzHttpListener(){

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The profile sits under the response's "object" key; parsing it replaces bean
                // before any header view is filled.
                bean = JSON.parseObject(jsonObject.getString("object"), BabyBean.class);
                ivHeader.loadHeaderImage(bean.getHead_img_path());
                // A missing like count is shown as "0"; for example, a null value becomes "0",
                // while "12" passes through unchanged.
                String point_like_number = bean.getPoint_like_number() != null ? bean.getPoint_like_number() : "0";
                mDataManager.setValueToView(tvLike, point_like_number + "", "0");
                mDataManager.setValueToView(tvFans, bean.getFans_number() + "", "0");
                mDataManager.setValueToView(tvTitle, bean.getNick_name());
                // An empty birthday clears tv_birth.
                if (!TextUtils.isEmpty(bean.getBirthday())) {
                    mDataManager.setValueToView(tv_birth, "生日 " + bean.getBirthday(), "");
                } else {
                    tv_birth.setText("");
                }
            }
        });
    }

    /**
     *  关注或取消关注宝贝
     */
    private void addFocus() {
        // Toggles the follow state on the server and broadcasts the result as FOCUS_STATUS with
        // this child_id.
        Map<String, String> params = new HashMap<>();
        params.put("child_id", child_id);
        videoModel.requestFocusBaby(params, new ZnzHttpListener(){
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Only an exact match on the server's follow-success message posts "1". Any other
                // message, including an unfollow confirmation, posts "0". The server message is
                // then shown as a toast either way.
                if("关注宝贝成功".equals(jsonObject.getString("msg"))){
                    EventBus.getDefault().post(new EventRefresh(EventTags.FOCUS_STATUS, "1", child_id));
                }else {
                    EventBus.getDefault().post(new EventRefresh(EventTags.FOCUS_STATUS, "0", child_id));
                }
                mDataManager.showToast(jsonObject.getString("msg"));

            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }


    /**
     *  请求宝贝发布过的视频列表
     */
    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Writes child_id and mode into the inherited params map; put overwrites the same keys, so
        // repeated refreshes do not add duplicate entries.
        params.put("child_id", child_id);
        params.put("mode", "5");

        return videoModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshFail(String errorMsg) {

    }

    @Override
    protected void onRefreshSuccess(String response) {
        // The parsed videos are appended to dataList, not swapped in, and the whole adapter is
        // then redrawn.
        List<VideoBean> videoList = JSONArray.parseArray(response, VideoBean.class);
        dataList.addAll(videoList);
        adapter.notifyDataSetChanged();
        String pageString = jsonObject.getString("page");
        JSONObject jsonObject = JSON.parseObject(pageString);
        String totalCount = jsonObject.getString("total_count");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate and unregistering in onDestroy limits event delivery to
        // this activity's lifetime.
        EventManager.register(this);
        // Fills tvTitle and tvEdit and attaches the back and edit click listeners through the
        // matching view binder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @OnClick({R.id.llBack, R.id.tvEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.tvEdit:
                // The editor receives the mode string and the current bean; bean is null if the
                // profile has not loaded yet.
                Bundle bundle = new Bundle();
                bundle.putString("type", "编辑");
                bundle.putSerializable("bean", bean);
                gotoActivity(BabyAddAct.class, bundle);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            // Removes every grid item whose id matches the event value; a blank id changes
            // nothing.
            case EventTags.REFRESH_VIDEO:
                String id = event.getValue();
                if(!StringUtil.isBlank(id)){

                    for (int i = 0; i < dataList.size(); i++) {
                        if(id.equals(dataList.get(i).getId())){
                            dataList.remove(i);
                            // Stepping i back re-checks the slot that the removal shifted into.
                            // For example, with ids [a, b, b], removing index 1 leaves [a, b]; i
                            // returns to 0 and then reaches 1, so the second b is also removed.
                            i--;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case EventTags.REFRESH_BABY_DETAIL:
                requestBabyDetail();
                break;
            // Only redraws the existing items; no data is fetched.
            case EventTags.REFRESH_CHANGE_DONDGTAI_SWITCH:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList event) {
        // Copies the like count and the liked flag from the event's video onto the first grid item
        // with the same id, redraws, and stops searching.
        if(event.getFlag() == EventTags.LIST_FAVCOUNT_ADD){

            Iterator<VideoBean> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                VideoBean item = iterator.next();
                VideoBean bean = (VideoBean) event.getBean();
                if(item.getId().equals(bean.getId())){
                    item.setPoint_like_number(bean.getPoint_like_number());
                    item.setIs_likeed(bean.getIs_likeed());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
