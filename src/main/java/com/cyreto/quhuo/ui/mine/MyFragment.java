/*
 * Builds the "mine" profile tab: it binds the profile header, counters, weekly-rank rows, a
 * swipe-to-delete child list and a rank list. These are filled first from cached temp data, then
 * from three server requests (user info, child list, rank list). Pull-to-refresh re-runs those
 * three requests, and each of their callbacks stops the refresh spinner on success or failure.
 * Event-bus messages, received between onAttach and onDetach, trigger partial reloads. The
 * userInfo field is set only by the user-info response and decides whether the three certification
 * entries open their screens or just show a toast.
 */
package com.cyreto.quhuo.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.DipUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.WechatDialog;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.BabyListAdapter;
import com.cyreto.quhuo.adapter.VideoAibanRankAdapter;
import com.cyreto.quhuo.base.BaseAppFragment;
import com.cyreto.quhuo.bean.BabyEntityRes;
import com.cyreto.quhuo.bean.UserInfo;
import com.cyreto.quhuo.bean.res.AibanRankEntityRes;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.mine.baby.BabyAddAct;
import com.cyreto.quhuo.ui.mine.friend.ShareFriendAct;
import com.cyreto.quhuo.ui.setting.SettingAct;
import com.cyreto.quhuo.utils.FullyLinearLayoutManager;
import com.cyreto.quhuo.utils.videochoose.TCVideoEditerMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for the user's own profile page, typed on UserModel so the base class's mModel serves
 * user and child requests.
 */
public class MyFragment extends BaseAppFragment<UserModel> {
    private ImageView llSetting;
    private HttpImageView ivHeader;
    private ImageView ivVip;
    private TextView tvNickName;
    private TextView tvAddress;
    private TextView mydetail;
    private TextView tv_birth;
    private ImageView addFriend;
    private LinearLayout topFan;
    private TextView topFanCount;
    private ImageView topIvFan;
    private LinearLayout topHistory;
    private TextView tvHistoryCount;
    private TextView topIvHistory;
    private LinearLayout topComment;
    private TextView tv_talk;
    private ImageView topIvComment;
    private LinearLayout topLike;
    private TextView tvtopLike;
    private ImageView topIvLike;
    private TextView tvPublish;
    private TextView tv_drafts;
    private TextView tv_week_rank_Fan;
    private TextView tvFan;
    private ImageView ivFan;
    private TextView tv_week_rank_comment;
    private TextView tvComment;
    private ImageView ivComment;
    private TextView tv_week_rank_share;
    private TextView tvShare;
    private ImageView ivShare;
    private TextView tv_week_rank_zan;
    private TextView tvLike;
    private ImageView ivLike;
    private TextView tv_reshen_baby;
    private TextView tv_add_baby;
    private SwipeRecyclerView rvMyBaby;
    private TextView tvNoBaby;
    private RecyclerView rv_rank;
    private LinearLayout ll_mother;
    private LinearLayout ll_month_aunt;
    private LinearLayout ll_company;
    private LinearLayout ll_service;
    private TextView tvfunCount;
    private LinearLayout topfun;
    private TextView tv_age;
    private TextView tv_sex;
    /**
     * Stays null until the first successful getUerInfo response; the certification click handlers
     * check for null, so before that response they always open the certification screens.
     */
    private UserInfo userInfo;
    private BabyListAdapter babyAdapter;
    /**
     * The same list instance is handed to BabyListAdapter, and getBabyList clears and refills it
     * in place so the adapter sees the new rows; assigning a new list here would detach it from
     * the adapter.
     */
    private List<BabyEntityRes> babyList = new ArrayList<>();
    private VideoModel videoModel;
    /**
     * Replaced by each rank response's parse result, so it can become null when the "object" field
     * holds no array.
     */
    List<AibanRankEntityRes> rankEntityResList = new ArrayList<>();
    /**
     * Gives every child row one right-side delete item, 100dp wide converted to pixels; a height
     * of -1 is the MATCH_PARENT value, so the item fills the row height.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem mSwipeMenu = new SwipeMenuItem(activity)
                    .setBackgroundColorResource(R.color.fed900).setText("删除")
                    .setTextColor(Color.RED).setHeight(-1)
                    .setWidth(DipUtil.convertDip2Px(activity, 100));
            rightMenu.addMenuItem(mSwipeMenu);
        }
    };
    /**
     * Bound late in initializeView, just before the first requests; every request callback
     * dereferences it, so the requests must not start before that binding.
     */
    SwipeRefreshLayout refreshLayout;//刷新布局

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.fragment_my};
    }

    @Override
    protected void initializeVariate() {
        // mModel carries the user, child-delete, child-list and refresh requests; videoModel is
        // used only for the rank list.
        mModel = new UserModel(activity, this);
        videoModel = new VideoModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeView() {
        llSetting = bindViewById(rootView, R.id.llSetting);
        ivHeader = bindViewById(rootView, R.id.ivHeader);
        ivVip = bindViewById(rootView, R.id.ivVip);
        tvNickName = bindViewById(rootView, R.id.tvNickName);
        tvAddress = bindViewById(rootView, R.id.tvAddress);
        tv_birth = bindViewById(rootView, R.id.tv_birth);
        mydetail = bindViewById(rootView, R.id.mydetail);
        addFriend = bindViewById(rootView, R.id.addFriend);
        topFan = bindViewById(rootView, R.id.topFan);
        topfun = bindViewById(rootView, R.id.topfun);
        topFanCount = bindViewById(rootView, R.id.topFanCount);
        topIvFan = bindViewById(rootView, R.id.topIvFan);
        topHistory = bindViewById(rootView, R.id.topHistory);
        tvHistoryCount = bindViewById(rootView, R.id.tvHistoryCount);
        topIvHistory = bindViewById(rootView, R.id.topIvHistory);
        topComment = bindViewById(rootView, R.id.topComment);
        tv_talk = bindViewById(rootView, R.id.tv_talk);
        topIvComment = bindViewById(rootView, R.id.topIvComment);
        topLike = bindViewById(rootView, R.id.topLike);
        tvtopLike = bindViewById(rootView, R.id.tvtopLike);
        topIvLike = bindViewById(rootView, R.id.topIvLike);
        tvPublish = bindViewById(rootView, R.id.tvPublish);
        tv_drafts = bindViewById(rootView, R.id.tv_drafts);
        tv_week_rank_Fan = bindViewById(rootView, R.id.tv_week_rank_Fan);
        tvFan = bindViewById(rootView, R.id.tvFan);
        ivFan = bindViewById(rootView, R.id.ivFan);
        tv_week_rank_comment = bindViewById(rootView, R.id.tv_week_rank_comment);
        tvComment = bindViewById(rootView, R.id.tvComment);
        ivComment = bindViewById(rootView, R.id.ivComment);
        tv_week_rank_share = bindViewById(rootView, R.id.tv_week_rank_share);
        tvShare = bindViewById(rootView, R.id.tvShare);
        ivShare = bindViewById(rootView, R.id.ivShare);
        tv_week_rank_zan = bindViewById(rootView, R.id.tv_week_rank_zan);
        tvLike = bindViewById(rootView, R.id.tvLike);
        ivLike = bindViewById(rootView, R.id.ivLike);
        tv_reshen_baby = bindViewById(rootView, R.id.tv_reshen_baby);
        tv_add_baby = bindViewById(rootView, R.id.tv_add_baby);
        rvMyBaby = bindViewById(rootView, R.id.rvMyBaby);
        tvNoBaby = bindViewById(rootView, R.id.tvNoBaby);
        rv_rank = bindViewById(rootView, R.id.rv_rank);
        ll_mother = bindViewById(rootView, R.id.ll_mother);
        ll_month_aunt = bindViewById(rootView, R.id.ll_month_aunt);
        ll_company = bindViewById(rootView, R.id.ll_company);
        ll_service = bindViewById(rootView, R.id.ll_service);
        tvfunCount = bindViewById(rootView, R.id.tvfunCount);
        tv_age = bindViewById(rootView, R.id.tv_age);
        tv_sex = bindViewById(rootView, R.id.tv_sex);
        // Shows cached header values right away so the page is not blank while getUerInfo runs;
        // initUerUi overwrites them once the server answers.
        ivHeader.loadHeaderImage(mDataManager.readTempData("head_img_path"));
        mDataManager.setValueToView(tvNickName, mDataManager.readTempData("nick_name"), "未设置昵称");
        mDataManager.setValueToView(tvAddress, mDataManager.readTempData("city_name"), "城市");
        // Counts videos stored locally for transcoding, e.g. three drafts show "草稿箱  (3）"; when
        // the list is null the label keeps its layout text.
        ArrayList<?> txVideoInfos = TCVideoEditerMgr.getInstance(context).getAllVideoForTrans();
        if (txVideoInfos != null) {
            tv_drafts.setText("草稿箱  (" + txVideoInfos.size() + "）");
        }
        rvMyBaby.setLayoutManager(new FullyLinearLayoutManager(activity));
        rvMyBaby.setSwipeMenuCreator(mSwipeMenuCreator);

        rvMyBaby.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
                menuBridge.closeMenu();
                Map<String, String> map = new HashMap<>();
                final BabyEntityRes baby = babyAdapter.getData().get(adapterPosition);
                map.put("child_id", baby.getChild_id());
                mModel.deleteChildById(map, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        mDataManager.showToast("删除成功");
                        babyAdapter.getData().remove(baby);
                        babyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        super.onFail(errorMessage);
                    }
                });

            }
        });
        // Created after the menu listener is registered; the listener reads babyAdapter only when
        // a menu item is clicked, so this order works.
        babyAdapter = new BabyListAdapter(babyList);
        // Hands scrolling to the enclosing refresh layout so the child list, measured by
        // FullyLinearLayoutManager, does not scroll on its own.
        rvMyBaby.setNestedScrollingEnabled(false);
        rvMyBaby.setAdapter(babyAdapter);
        llSetting.setOnClickListener(v -> gotoActivity(SettingAct.class));
        View.OnClickListener userInfoClickListener = v -> gotoActivity(MineInfoCustomAct.class);
        ivHeader.setOnClickListener(userInfoClickListener);
        tvNickName.setOnClickListener(userInfoClickListener);
        mydetail.setOnClickListener(userInfoClickListener);
        tv_birth.setOnClickListener(userInfoClickListener);
        tvAddress.setOnClickListener(userInfoClickListener);
        addFriend.setOnClickListener(v -> gotoActivity(ShareFriendAct.class));
        tv_drafts.setOnClickListener(v -> gotoActivity(MyVideoJunkListAct.class));
        //已发布
        tvPublish.setOnClickListener(v -> gotoActivity(MyVideoIntenetListAct.class));
        tv_add_baby.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "添加");
            gotoActivity(BabyAddAct.class, bundle);
        });
        //擦亮确认弹窗
        tv_reshen_baby.setOnClickListener(v -> {
            dialogShow();
        });
        //商家认证
        ll_company.setOnClickListener(v -> {
            // A merchant_ca of "1" counts as already certified and only shows a toast; the
            // constant-first equals also copes with a null value.
            if (userInfo != null && "1".equals(userInfo.getMerchant_ca())) {
                ToastUtil.toastShortMessage("认证已成功");
                return;
            }
            gotoActivity(BusinessAddAct.class);
        });
       //月嫂保姆认证
        ll_month_aunt.setOnClickListener(v -> {
            if (userInfo != null && "1".equals(userInfo.getBabysitter_ca())) {
                ToastUtil.toastShortMessage("认证已成功");
                return;
            }
            // The certification type is passed through a static field rather than a Bundle, so it
            // must be set before gotoActivity: 2 here for the nanny path, 1 below for the mother
            // path.
            OtherAuthAct.sType = 2;
            gotoActivity(OtherAuthAct.class);
        });
         //宝妈认证
        ll_mother.setOnClickListener(v -> {
            if (userInfo != null && "1".equals(userInfo.getMother_ca())) {
                ToastUtil.toastShortMessage("认证已成功");
                return;
            }
            OtherAuthAct.sType = 1;
            gotoActivity(OtherAuthAct.class);
        });
        ll_service.setOnClickListener(v -> new WechatDialog(activity).builder().setCancelable(true).show());
        topFan.setOnClickListener(v -> gotoActivity(MineFocusAct.class));
        topfun.setOnClickListener(v -> gotoActivity(LikeMineAct.class));
        topHistory.setOnClickListener(v -> gotoActivity(LookHistoryAct.class));
        // Only the like icon is clickable; the topLike container has no listener.
        topIvLike.setOnClickListener(v -> gotoActivity(MineLikeVideoAct.class)); // 点赞
        refreshLayout = bindViewById(rootView, R.id.mSwipeRefreshLayout);
        refreshLayout.setColorSchemeColors(mDataManager.getColor(R.color.colorPrimary));
        // The three requests run in parallel, and whichever callback finishes first hides the
        // spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUerInfo();
                getBabyList();
                getRank();
            }
        });
        // Initial load; it must come after the refreshLayout binding because every callback
        // touches it.
        getUerInfo();
        getBabyList();
        getRank();
    }


    @Override
    protected void loadDataFromServer() {

    }

    /**
     * Parses the response's "object" string into a new UserInfo, replaces the field and redraws
     * the header; a failure keeps the previous userInfo and the views as they were.
     */
    private void getUerInfo() {
        mModel.getUserInfo(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                refreshLayout.setRefreshing(false);
                String object = jsonObject.getString("object");
                userInfo = JSON.parseObject(object, UserInfo.class);
                initUerUi();
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Needs userInfo to be non-null, which getUerInfo guarantees by calling this only after
     * assigning it. A weekly rank of 3 becomes "周榜第3名"; sex "1" shows "男生", and any other value,
     * null included, shows "女生".
     */
    private void initUerUi() {
        ivHeader.loadHeaderImage(userInfo.getHead_img_path());
        mDataManager.setValueToView(tvNickName, userInfo.getNick_name(), "未设置昵称");
        mDataManager.setValueToView(tvAddress, userInfo.getCity_name(), "未设置城市");
        mDataManager.setValueToView(topFanCount, userInfo.getFollow_number(), "0");
        mDataManager.setValueToView(tvHistoryCount, userInfo.getHistory_number(), "0");
        mDataManager.setValueToView(tv_talk, userInfo.getComment_number() + "");
        mDataManager.setValueToView(tvtopLike, userInfo.getPoint_like_number() + "");
        mDataManager.setValueToView(tvfunCount, userInfo.getFans_number() + "");
        mDataManager.setValueToView(tvPublish, "已发布  （" + userInfo.getPub_num() + "）", "已发布  （0）");
        mDataManager.setValueToView(tv_birth, userInfo.getBirthday());
        mDataManager.setValueToView(tv_week_rank_Fan, "周榜第" + userInfo.getFollow_weekly_rank() + "名", "周榜第0名");
        mDataManager.setValueToView(tvFan, userInfo.getFollow_number(), "0");
        mDataManager.setValueToView(tv_week_rank_comment, "周榜第" + userInfo.getComment_weekly_rank() + "名", "周榜第0名");
        mDataManager.setValueToView(tvComment, userInfo.getComment_number() + "");
        mDataManager.setValueToView(tv_week_rank_share, "周榜第" + userInfo.getShare_weekly_rank() + "名", "周榜第0名");
        mDataManager.setValueToView(tvShare, userInfo.getShare_number() + "");
        mDataManager.setValueToView(tv_week_rank_zan, "周榜第" + userInfo.getLike_weekly_rank() + "名", "周榜第0名");
        mDataManager.setValueToView(tvLike, userInfo.getPoint_like_number() + "");
        mDataManager.setValueToView(tv_age, userInfo.getAge() + "岁");
        mDataManager.setValueToView(tv_sex, "1".equals(userInfo.getSex()) ? "男生" : "女生");
    }

    /**
     * Always asks for page 1 with limit 10, so at most the first page the server returns is shown.
     * The list is cleared only on success, so a failed request keeps the old rows, and tvNoBaby
     * appears whenever the refilled list is empty.
     */
    private void getBabyList() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", mDataManager.readTempData("user_id"));
        map.put("page", "1");
        map.put("limit", "10");
        mModel.requestBabyList(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                refreshLayout.setRefreshing(false);
                babyList.clear();
                List<BabyEntityRes> babyEntityRes = JSON.parseArray(jsonObject.getString("object"), BabyEntityRes.class);
                if (babyEntityRes != null) {
                    babyList.addAll(babyEntityRes);
                }
                babyAdapter.notifyDataSetChanged();
                if (babyList == null || babyList.isEmpty()) {
                    tvNoBaby.setVisibility(View.VISIBLE);
                } else {
                    tvNoBaby.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Each successful response builds a new adapter and layout manager for the rank list; a null
     * or empty result hides the list instead of keeping stale rows.
     */
    private void getRank() {
        videoModel.getUserRankList(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                refreshLayout.setRefreshing(false);
                String object = jsonObject.getString("object");
                rankEntityResList = JSONArray.parseArray(object, AibanRankEntityRes.class);
                if (rankEntityResList != null && !rankEntityResList.isEmpty()) {
                    VideoAibanRankAdapter adapter = new VideoAibanRankAdapter(rankEntityResList);
                    rv_rank.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rv_rank.setAdapter(adapter);
                    rv_rank.setVisibility(View.VISIBLE);
                } else {
                    rv_rank.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                refreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Registration here is paired with the unregister in onDetach, so events are received only
     * while the fragment is attached to its activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventManager.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventManager.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread so it can update views directly; each flag reloads only the part of
     * the page it concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_USER_INFO:
                getUerInfo();
                break;
            case EventTags.REFRESH_BABY_LIST:
                getBabyList();
                break;
            case EventTags.REFRESH_CITY:
                // The city comes from cached temp data rather than a server request, so whoever
                // posts this event must have stored "city_name" first.
                mDataManager.setValueToView(tvAddress, mDataManager.readTempData("city_name"));
                break;
            case EventTags.FRIEND_STATUS:
                String type = event.getValue();
                if (type.equals("3")) {
                }
                break;
            // Follow changes alter the counts held in userInfo, so the whole user record is
            // fetched again.
            case EventTags.FOCUS_STATUS:
                getUerInfo();
                break;
        }
    }

    /**
     * Confirmation dialog for the polish action. Submit starts updateDateByUserId and dismisses at
     * once without waiting for the reply; only a successful reply shows a toast and reloads the
     * child list. Failures go to the base listener's default handling. Outside touches do not
     * close the dialog, so the user must press submit or cancel.
     */
    private void dialogShow(){
        final Dialog dialog = new Dialog(activity,R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.caliang_open_layout);
        dialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mModel.updateDateByUserId(new ZnzHttpListener(){
                   @Override
                   public void onSuccess(JSONObject jsonObject) {
                       super.onSuccess(jsonObject);
                       ToastUtil.toastShortMessage("擦亮成功");
                       getBabyList();
                   }
               });
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
