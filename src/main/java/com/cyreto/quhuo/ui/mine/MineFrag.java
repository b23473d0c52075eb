/*
 * Builds the profile screen: a header inflated from fragment_my sits above a two-column grid of
 * the user's videos, and the header holds the profile fields, ranking lists, baby records and
 * certification entries. initializeView binds every header widget, wires the click navigation and
 * swipe-to-delete on the baby list, then starts the first baby-list load. UserModel (mModel)
 * serves the baby list, baby deletion and user detail, while videoModel serves the rank list and
 * the video list used by the base class's refresh path. EventBus messages, registered in
 * onCreateView and dropped in onDestroy, either trigger those reloads or edit the inherited
 * dataList in place. babyList backs the baby adapter, and userInfo decides whether the
 * certification entries open a form or show a toast.
 */
package com.cyreto.quhuo.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.WechatDialog;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.BabyListAdapter;
import com.cyreto.quhuo.adapter.VideoAibanRankAdapter;
import com.cyreto.quhuo.adapter.VideoGridAdapter;
import com.cyreto.quhuo.base.BaseAppListFragment;
import com.cyreto.quhuo.bean.BabyEntityRes;
import com.cyreto.quhuo.bean.UserBean;
import com.cyreto.quhuo.bean.UserInfo;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.bean.res.AibanRankEntityRes;
import com.cyreto.quhuo.event.EventList;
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

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 个人中心处理界面
 */

public class MineFrag extends BaseAppListFragment<UserModel, VideoBean> {
    /**
     * Root of the header added to the video grid adapter; every profile widget is looked up inside
     * this view, not in the fragment's own layout.
     */
    private View header;
    private SwipeRecyclerView rvMyBaby;
    private BabyListAdapter babyAdapter;
    private HttpImageView ivHeader;
    private ImageView ivVip;
    private TextView tvNickName, tvAddress, tv_drafts, tvPublish, tv_reshen_baby, tv_add_baby, tvNoBaby, tv_birth, tv_talk;
    private ImageView llSetting;
    private RecyclerView rv_rank;
    private TextView tv_week_rank_zan;
    private TextView tvLike;
    private ImageView ivLike;
    /**
     * Kept apart from mModel: this model issues the rank and video-list requests, while mModel
     * issues the user and baby requests.
     */
    private VideoModel videoModel;
    /**
     * Handed to BabyListAdapter when it is built; getBabyList clears and refills it on each reply.
     */
    private List<BabyEntityRes> babyList = new ArrayList<>();
    private LinearLayout topFan, topHistory, topComment, topLike, ll_mother, ll_month_aunt, ll_company, ll_service;
    private TextView topFanCount, tvHistoryCount, topIvHistory, tvtopLike, mydetail;
    private ImageView topIvFan, topIvLike, addFriend, topIvComment;
    private TextView tv_week_rank_Fan;
    private TextView tvFan;
    private ImageView ivFan;
    private TextView tv_week_rank_comment;
    private TextView tvComment;
    private ImageView ivComment;
    private TextView tv_week_rank_share;
    private TextView tvShare;
    private ImageView ivShare;
    /**
     * Read by the three certification click handlers; while it is null, each handler opens its
     * certification form.
     */
    private UserInfo userInfo;


    @Override
    protected void initializeVariate() {
        // Both models get this fragment as their second argument, and initializeView and the
        // refresh path need them ready before they run.
        mModel = new UserModel(activity, this);
        videoModel = new VideoModel(activity, this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_video_list_layout};
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Videos are laid out two per row.
        return new GridLayoutManager(activity, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroy, not in onDestroyView.
        EventManager.register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds only the fragment's root view; the header is inflated separately in
        // initializeView, so its widgets are bound one by one with bindViewById.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeView() {
        // Inflated with no parent so that it can be handed to the adapter as a header view.
        header = View.inflate(context, R.layout.fragment_my, null);
        adapter = new VideoGridAdapter(new ArrayList<>());
        rvRefresh.setAdapter(adapter);
        adapter.setHeaderFooterEmpty(false, false);
        adapter.addHeaderView(header);
        llSetting = bindViewById(header, R.id.llSetting);
        ivHeader = bindViewById(header, R.id.ivHeader);
        ivVip = bindViewById(header, R.id.ivVip);
        tvNickName = bindViewById(header, R.id.tvNickName);
        tvAddress = bindViewById(header, R.id.tvAddress);
        tv_birth = bindViewById(header, R.id.tv_birth);
        mydetail = bindViewById(header, R.id.mydetail);//详细资料
        addFriend = bindViewById(header, R.id.addFriend);//新朋友
        topFan = bindViewById(header, R.id.topFan);//上方关注
        topFanCount = bindViewById(header, R.id.topFanCount);
        topIvFan = bindViewById(header, R.id.topIvFan);
        topHistory = bindViewById(header, R.id.topHistory);//上方浏览
        tvHistoryCount = bindViewById(header, R.id.tvHistoryCount);
        topIvHistory = bindViewById(header, R.id.topIvHistory);
        topComment = bindViewById(header, R.id.topComment);//上方评论
        tv_talk = bindViewById(header, R.id.tv_talk);
        topIvComment = bindViewById(header, R.id.topIvComment);
        topLike = bindViewById(header, R.id.topLike);//上方点赞
        tvtopLike = bindViewById(header, R.id.tvtopLike);
        topIvLike = bindViewById(header, R.id.topIvLike);
        tvPublish = bindViewById(header, R.id.tvPublish);//上传视频
        tv_drafts = bindViewById(header, R.id.tv_drafts);//草稿箱
        tv_week_rank_Fan = bindViewById(header, R.id.tv_week_rank_Fan);//关注榜单
        tvFan = bindViewById(header, R.id.tvFan);
        ivFan = bindViewById(header, R.id.ivFan);
        tv_week_rank_comment = bindViewById(header, R.id.tv_week_rank_comment);//评论榜单
        tvComment = bindViewById(header, R.id.tvComment);
        ivComment = bindViewById(header, R.id.ivComment);
        tv_week_rank_share = bindViewById(header, R.id.tv_week_rank_share);//分享榜单
        tvShare = bindViewById(header, R.id.tvShare);
        ivShare = bindViewById(header, R.id.ivShare);
        tv_week_rank_zan = bindViewById(header, R.id.tv_week_rank_zan);//点赞榜单
        tvLike = bindViewById(header, R.id.tvLike);
        ivLike = bindViewById(header, R.id.ivLike);
        tv_reshen_baby = bindViewById(header, R.id.tv_reshen_baby);//认证成为人身宝贝
        tv_add_baby = bindViewById(header, R.id.tv_add_baby);//添加宝宝
        rvMyBaby = bindViewById(header, R.id.rvMyBaby);//我的宝宝记录
        tvNoBaby = bindViewById(header, R.id.tvNoBaby);//没有宝宝
        rv_rank = bindViewById(header, R.id.rv_rank);//本周榜单
        ll_mother = bindViewById(header, R.id.ll_mother);//月嫂
        ll_month_aunt = bindViewById(header, R.id.ll_month_aunt);//阿姨
        ll_company = bindViewById(header, R.id.ll_company);
        ll_service = bindViewById(header, R.id.ll_service);
        //初始化头像
        ivHeader.loadHeaderImage(mDataManager.readTempData("head_img_path"));
        mDataManager.setValueToView(tvNickName, mDataManager.readTempData("nick_name"), "未设置昵称");
        mDataManager.setValueToView(tvAddress, mDataManager.readTempData("city_name"), "城市");
        // Draft count label, e.g. three drafts gives "草稿箱  (3）"; when the manager returns null the
        // label keeps its layout text.
        ArrayList allVideoForTrans = TCVideoEditerMgr.getInstance(context).getAllVideoForTrans();
        if (allVideoForTrans != null) {
            tv_drafts.setText("草稿箱  (" + allVideoForTrans.size() + "）");
        }
        isShowNoData = false;
        rvMyBaby.setLayoutManager(new FullyLinearLayoutManager(activity));
        // Each row gets the single right-side delete item built by mSwipeMenuCreator; a tap on it
        // reaches the listener below.
        rvMyBaby.setSwipeMenuCreator(mSwipeMenuCreator);
        // The tapped baby is captured here and that same entry is removed when the delete reply
        // arrives.
        rvMyBaby.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
                menuBridge.closeMenu();
                Map<String, String> params = new HashMap<>();
                // adapterPosition indexes the adapter's current data.
                final BabyEntityRes baby = babyAdapter.getData().get(adapterPosition);
                params.put("child_id", baby.getChild_id());
                // On failure only the base handler runs, and the row stays in the list.
                mModel.deleteChildById(params, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        mDataManager.showToast("删除成功");
                        // Removal is by object and then by a full notify, so the list is not
                        // reloaded from the server after a delete.
                        babyAdapter.getData().remove(baby);
                        babyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String value) {
                        super.onFail(value);
                    }
                });
            }
        });
        // Created after the menu listener is attached; this order is harmless because the listener
        // reads babyAdapter only when a menu item is tapped.
        babyAdapter = new BabyListAdapter(babyList);
        rvMyBaby.setNestedScrollingEnabled(false);
        rvMyBaby.setAdapter(babyAdapter);
        llSetting.setOnClickListener((v) -> {
            gotoActivity(SettingAct.class);
        });
        // One listener is shared by the avatar, nickname, detail link, birthday and city views, so
        // all five open MineInfoCustomAct.
        View.OnClickListener onClickListener = v -> {
            gotoActivity(MineInfoCustomAct.class);
        };
        ivHeader.setOnClickListener(onClickListener);
        tvNickName.setOnClickListener(onClickListener);
        mydetail.setOnClickListener(onClickListener);
        tv_birth.setOnClickListener(onClickListener);
        tvAddress.setOnClickListener(onClickListener);
        addFriend.setOnClickListener(v -> {
            gotoActivity(ShareFriendAct.class);
        });
        tv_drafts.setOnClickListener(v -> {
            gotoActivity(MyVideoJunkListAct.class);
        });
        tvPublish.setOnClickListener(v -> {
            gotoActivity(MyVideoIntenetListAct.class);
        });
        tv_add_baby.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // BabyAddAct receives the string extra "type" with value "添加".
            bundle.putString("type", "添加");
            gotoActivity(BabyAddAct.class, bundle);
        });

        // With no userInfo the form always opens; otherwise only merchant_ca equal to "1" swaps
        // the form for a toast, and any other value, null included, opens the form.
        ll_company.setOnClickListener(v -> {
                    if (userInfo == null) {
                        //如果不是商家，那么才进入认证页面
                        gotoActivity(BusinessAddAct.class);
                    } else {
                        if ("1".equals(userInfo.getMerchant_ca())) {
                            ToastUtil.toastShortMessage("认证已成功");
                        } else {
                            gotoActivity(BusinessAddAct.class);

                        }
                    }
                }
        );
        ll_month_aunt.setOnClickListener(v -> {
            //判断如果是阿姨认证通过了，那么就不显示这个了
            if (userInfo == null) {
                // sType is a static field on OtherAuthAct, so it must be set before each launch:
                // this entry uses 2 and ll_mother uses 1, and the last value written is what the
                // next launch sees.
                OtherAuthAct.sType = 2;
                gotoActivity(OtherAuthAct.class);
            } else {
                // 阿姨认证  Babysitter_ca  1成功
                if ("1".equals(userInfo.getBabysitter_ca())) {
                    ToastUtil.toastShortMessage("认证已成功");

                } else {
                    OtherAuthAct.sType = 2;
                    gotoActivity(OtherAuthAct.class);

                }
            }
        });
        ll_mother.setOnClickListener(v -> {
            //保姆  Mother_ca  1成功
            if (userInfo == null) {
                OtherAuthAct.sType = 1;
                gotoActivity(OtherAuthAct.class);
            } else {
                if ("1".equals(userInfo.getMother_ca())) {
                    ToastUtil.toastShortMessage("认证已成功");
                } else {
                    OtherAuthAct.sType = 1;
                    gotoActivity(OtherAuthAct.class);
                }

            }
        });
        // Opens a cancelable WechatDialog; no data from this fragment is passed to it.
        ll_service.setOnClickListener(v -> new WechatDialog(activity).builder().setCancelable(true).show());
        topFan.setOnClickListener(v -> {
            gotoActivity(MineFocusAct.class);
        });

        getUserDetail();
        // First load of the baby list; later loads come from the REFRESH_BABY_LIST event.
        getBabyList();
    }

    /**
     * Field initializer that runs when the fragment is constructed, but it touches activity only
     * inside onCreateMenu, which runs per row once the list is shown.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // The delete item fills the row height and is 100dp wide, converted to pixels for the
            // current screen.
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity)
                    .setBackgroundColorResource(R.color.fed900)
                    .setText("删除")
                    .setTextColor(Color.RED)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(DipUtil.convertDip2Px(activity, 100));
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private void getBabyList() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", mDataManager.readTempData("user_id"));
        // Only page 1 with a limit of 10 is requested, and no later pages are fetched here.
        map.put("page", "1");
        map.put("limit", "10");
        mModel.requestBabyList(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                // The list is cleared before refilling, so each reply replaces the list rather
                // than appending. An empty array or a null object shows tvNoBaby.
                babyList.clear();
                List<BabyEntityRes> babyEntityRes = JSON.parseArray(object.getString("object"), BabyEntityRes.class);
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

    private void getUserDetail() {
    }


    @Override
    protected void loadDataFromServer() {
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // The rank request is fired without waiting, and its reply fills rv_rank on its own; the
        // video list observable returned below is what the base class subscribes to, using the
        // inherited params.
        videoModel.getUserRankList(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                // The reply's "object" field carries the rank array as JSON text.
                customBaby(object.getString("object"));
            }

            @Override
            public void onFail(String value) {
                super.onFail(value);
            }
        });
        return videoModel.requestVideoList(params);
    }

    /**
     * Each rank reply builds a new adapter and a new layout manager for rv_rank. The local
     * dataList shadows the inherited video list field of the same name, so the video grid is not
     * touched here.
     */
    private synchronized void customBaby(String rankObject) {
        List<AibanRankEntityRes> dataList = JSONArray.parseArray(rankObject, AibanRankEntityRes.class);
        VideoAibanRankAdapter rankAdapter = new VideoAibanRankAdapter(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MineFrag.this.getActivity());
        rv_rank.setLayoutManager(layoutManager);
        rv_rank.setAdapter(rankAdapter);
    }

    @Override
    protected synchronized void onRefreshSuccess(String value) {
    }

    @Override
    protected void onRefreshFail(String value) {
    }

    /**
     * Delivered on the main thread, so every branch can touch views and adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_USER_INFO:
                getUserDetail();
                break;
            case EventTags.REFRESH_BABY_LIST:
                getBabyList();
                break;
            case EventTags.REFRESH_CITY:
                // This overload takes no placeholder, unlike the call in initializeView.
                mDataManager.setValueToView(tvAddress, mDataManager.readTempData("city_name"));
                break;
            case EventTags.REFRESH_VIDEO://删除视频
                String video_id = event.getValue();
                if (!StringUtil.isBlank(video_id)) {
                    // Removes every video whose id matches, and i-- rechecks the slot an element
                    // just shifted into. For example, ids [a,b,b,c] with target b: i=1 removes,
                    // giving [a,b,c]; i returns to 1 and removes again, leaving [a,c].
                    for (int i = 0; i < dataList.size(); i++) {
                        if (video_id.equals(dataList.get(i).getId())) {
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
            case EventTags.IS_VIP:
                isVip();
                break;
            case EventTags.FOCUS_STATUS://更新关注状态
                getUserDetail();
                // The event's type carries the user id and its value the new focus state; videos
                // with a null child are skipped, and each match gets is_focus updated.
                String userId = event.getType();
                if (!StringUtil.isBlank(userId)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getChild() != null && userId.equals(dataList.get(i).getChild().getId()))
                            dataList.get(i).setIs_focus(event.getValue());
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case EventTags.FRIEND_STATUS:
                event.getValue().equals("3");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList eventList) {
        eventList.getFlag();
    }

    /**
     * 判断是否是vip
     */
    private void isVip() {
        HashMap<String, String> map = new HashMap<>();
        // The user-detail request is sent with an empty parameter map.
        mModel.requestUserDetail(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                UserBean userBean = JSON.parseObject(object.getString("object"), UserBean.class);
                // is_vip is cached before the emptiness check, so an empty value is stored too.
                mDataManager.saveTempData("is_vip", userBean.getIs_vip());
                if (TextUtils.isEmpty(userBean.getIs_vip())) {
                    return;
                }
                // "1" shows ivVip, "2" and "3" hide it, and any other value leaves its visibility
                // as it was.
                switch (userBean.getIs_vip()) {
                    case "1":
                        mDataManager.setViewVisibility(ivVip, true);
                        break;
                    case "2":
                        mDataManager.setViewVisibility(ivVip, false);
                        break;
                    case "3":
                        mDataManager.setViewVisibility(ivVip, false);
                        break;
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Unregistering here ends the event subscription started in onCreateView.
        EventManager.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down the view.
        ButterKnife.unbind(this);
    }
}
