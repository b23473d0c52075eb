/*
 * Shows another user's profile: a header with avatar, names, counts, a friend button and a baby
 * list, above a two-column grid of that user's videos. The video grid is filled by the base list
 * activity through requestCustomeRefreshObservable and onRefreshSuccess. The header data comes
 * from two separate requests started in loadDataFromServer. Every request uses the id passed in
 * the intent. userBean, loaded by getUserDetail, drives both the friend icon and the button's
 * action. addFriend and deleteFriend update it locally and broadcast the new status on EventBus.
 * The activity also listens on EventBus between onCreate and onDestroy to keep the video list in
 * step with changes made on other screens.
 */
package com.cyreto.quhuo.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.base.BaseZnzBean;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.BabyListAdapter;
import com.cyreto.quhuo.adapter.VideoGridAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.BabyEntityRes;
import com.cyreto.quhuo.bean.UserBean;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.utils.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class UserDetailAct extends BaseAppListActivity<UserModel, VideoBean> {
    private VideoModel videoModel;
    private View header;
    private TextView tvAddress;
    private HttpImageView ivHeader;
    private TextView tvNickName;
    private TextView tvSignature;
    private TextView tvFocus;
    private TextView tvFriend;
    private TextView tvVideoCount;
    private ImageView ivAddOrDelete;//加好友或删除好友
    private LinearLayout llBack;
    private RecyclerView rvMyBaby;
    private TextView tvNoBaby;
    private BabyListAdapter babyAdapter;
    /**
     * Passed to babyAdapter once and then only cleared and refilled in place, so the adapter
     * always sees the current contents.
     */
    private List<BabyEntityRes> babyList = new ArrayList<>();
    /**
     * Stays null when the intent has no "id" extra, and is then sent as a null user_id in every
     * request.
     */
    private String id;
    /**
     * Null until getUserDetail succeeds. The friend button ignores clicks until then.
     */
    private UserBean userBean;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_video_list_layout};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
        videoModel = new VideoModel(activity, this);
        if (getIntent().hasExtra("id"))
            id = getIntent().getStringExtra("id");
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, so the videos are laid out in pairs below the header.
        return new GridLayoutManager(activity, 2);
    }

    @Override
    protected void initializeView() {
        // Inflated without a parent, so its child views are looked up on header itself rather than
        // on the activity.
        header = View.inflate(context, R.layout.header_user_detail, null);
        adapter = new VideoGridAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        // The header is added to the video adapter, so the whole profile scrolls together with the
        // grid.
        adapter.addHeaderView(header);
        rvMyBaby = bindViewById(header, R.id.rvMyBaby);
        ivHeader = bindViewById(header, R.id.ivHeader);
        tvAddress = bindViewById(header, R.id.tvAddress);
        tvNickName = bindViewById(header, R.id.tvNickName);
        tvSignature = bindViewById(header, R.id.tvSignature);
        tvFocus = bindViewById(header, R.id.tvFocus);
        tvFriend = bindViewById(header, R.id.tvFriend);
        tvVideoCount = bindViewById(header, R.id.tvVideoCount);
        tvNoBaby = bindViewById(header, R.id.tvNoBaby);
        llBack = bindViewById(header, R.id.llBack);
        ivAddOrDelete = bindViewById(header, R.id.ivAddOrDelete);
        babyAdapter = new BabyListAdapter(babyList);
        // With nested scrolling off, the inner baby list does not take scroll gestures away from
        // the outer video grid that contains it.
        rvMyBaby.setNestedScrollingEnabled(false);
        rvMyBaby.setLayoutManager(new FullyLinearLayoutManager(activity));
        rvMyBaby.setAdapter(babyAdapter);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivAddOrDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFriend codes: "1" means friend, so delete; "2" means a request is pending, so
                // only a toast is shown; "3" means not a friend, so an invite is sent. Any other
                // value does nothing. Nothing happens until getUserDetail has loaded userBean.
                if (userBean == null)
                    return;
                switch (userBean.getIsFriend()) {
                    case "1":
                        deleteFriend();
                        break;
                    case "2":
                        mDataManager.showToast("您已提交添加好友申请，请等待好友确认");
                        break;
                    case "3":
                        addFriend();
                        break;
                }
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        // The two requests run independently, and either response may arrive first. Each one fills
        // only its own part of the header.
        getBabyList();
        getUserDetail();
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // The keys are written into the shared params map on every refresh and replace the
        // previous values rather than adding new ones.
        params.put("mode", "2");
        params.put("user_id", id);
        return videoModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String response) {
        // Appends the parsed page to dataList instead of replacing it, then redraws the grid.
        dataList.addAll(JSONArray.parseArray(response, VideoBean.class));
        adapter.notifyDataSetChanged();
        // Reads the inherited jsonObject field, not a parameter, and takes total_count from its
        // "page" object. For example, a total_count of 12 shows "共12部".
        String totalCount = JSON.parseObject(jsonObject.getString("page")).getString("total_count");
        mDataManager.setValueToView(tvVideoCount, "共" + totalCount + "部");
    }

    @Override
    protected void onRefreshFail(String jsonObject) {

    }

    /**
     * 获取用户详情
     */
    private void getUserDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", id);
        mModel.requestUserDetail(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                // The response's "object" string is parsed into the UserBean that the click
                // handler and the add and delete methods rely on.
                userBean = JSON.parseObject(jo.getString("object"), UserBean.class);
                ivHeader.loadHeaderImage(userBean.getHead_img_path());
                mDataManager.setValueToView(tvNickName, userBean.getNick_name(), "未设置昵称");
                mDataManager.setValueToView(tvSignature, userBean.getSignature(), "未设置个性签名");
                mDataManager.setValueToView(tvAddress, userBean.getCity_name());
                mDataManager.setValueToView(tvFocus, userBean.getFansCount());
                mDataManager.setValueToView(tvFriend, userBean.getFriendCount());
                // Picks the icon for each isFriend code. Any other value leaves the previous icon
                // in place.
                switch (userBean.getIsFriend()) {
                    case "1":
                        ivAddOrDelete.setImageResource(R.mipmap.icon_yijia);
                        break;
                    case "2":
                        ivAddOrDelete.setImageResource(R.mipmap.shenhe);
                        break;
                    case "3":
                        ivAddOrDelete.setImageResource(R.mipmap.icon_jia);
                        break;
                }
            }
        });
    }

    /**
     * 添加好友
     */
    private void addFriend() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", id);
        mModel.requestInvite(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                mDataManager.showToast("好友邀请提交成功");
                // Setting the local code to "2" makes the next click show the pending toast
                // instead of sending another invite.
                userBean.setIsFriend("2");
                ivAddOrDelete.setImageResource(R.mipmap.shenhe);
                // Other screens that subscribe to FRIEND_STATUS receive the new code without
                // having to reload.
                EventBus.getDefault().post(new EventRefresh<>(EventTags.FRIEND_STATUS, "2"));
            }
        });
    }

    private void deleteFriend() {
        Map<String, String> params = new HashMap<>();
        params.put("request_code", "10015");
        params.put("user_id", id);
        mModel.requestDelete(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                mDataManager.showToast("好友删除成功");
                ivAddOrDelete.setImageResource(R.mipmap.icon_jia);
                // With the local code set to "3", the next click sends an invite again.
                userBean.setIsFriend("3");
                ivAddOrDelete.setImageResource(R.mipmap.icon_jia);
                EventBus.getDefault().post(new EventRefresh<>(EventTags.FRIEND_STATUS, "3"));

            }
        });
    }

    private void getBabyList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", id);
        // Only the first page of up to 10 entries is requested. There is no paging for this list.
        params.put("page", "1");
        params.put("limit", "10");
        mModel.requestBabyList(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jo) {
                super.onSuccess(jo);
                // Clearing first means that repeated loads do not duplicate entries. If parsing
                // yields null, the list stays empty and the empty-state text is shown.
                babyList.clear();
                List<BabyEntityRes> babyEntityRes = JSON.parseArray(jo.getString("object"), BabyEntityRes.class);
                if (babyEntityRes != null) {
                    babyList.addAll(babyEntityRes);
                }
                babyAdapter.notifyDataSetChanged();
                if (babyList.isEmpty()) {
                    tvNoBaby.setVisibility(View.VISIBLE);
                } else {
                    tvNoBaby.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    protected void initializeNavigation() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        // Handles three flags: a removed video, a switch change that only needs a redraw, and a
        // follow-state change.
        switch (event.getFlag()) {
            case EventTags.REFRESH_VIDEO:
                String id = event.getValue();
                if (!StringUtil.isBlank(id)) {
                    // Removes every video with the matching id. i-- re-checks the index that the
                    // next element shifts into. With ids [a, b, b, c] and b removed: i=1 removes
                    // the first b, i drops back to 0, and i=1 then finds the second b.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (id.equals(dataList.get(i).getId())) {
                            dataList.remove(i);
                            i--;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case EventTags.REFRESH_CHANGE_DONDGTAI_SWITCH:
                adapter.notifyDataSetChanged();
                break;
            case EventTags.FOCUS_STATUS:
                String type = event.getType();
                if (!StringUtil.isBlank(type)) {
                    // The event's type holds a user id that is matched against each video's child
                    // id. Every match gets the event's value as its new focus state, and entries
                    // without a child are skipped.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getChild() != null && type.equals(dataList.get(i).getChild().getId()))
                            dataList.get(i).setIs_focus(event.getValue());
                    }
                    adapter.notifyDataSetChanged();
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration starts after the base setup, so events delivered from now on can use the
        // views and lists built there.
        EventManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity once it has been destroyed.
        EventManager.unregister(this);
    }
}
