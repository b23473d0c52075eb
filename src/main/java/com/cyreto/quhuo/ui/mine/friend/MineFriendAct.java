/*
 * Shows the user's friends and pending requests as a list grouped by letter, with a side index
 * bar, and lets the user delete or reject, accept, or pick an entry. loadDataFromServer fills
 * friendList from the server. dataFormat then copies friendList into dataList, sorts it, rebuilds
 * the position-to-letter map in mHeaderList, and refreshes the adapter and the index bar, both of
 * which read those collections. The delete and accept callbacks edit friendList and rerun
 * dataFormat, and any EventRefresh this activity receives triggers a full reload. In "comment"
 * mode a tapped friend is handed back to the caller instead of opened.
 */
package com.cyreto.quhuo.ui.mine.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.MineFriendAdapter;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.FriendBean;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.ui.mine.UserDetailAct;
import com.cyreto.quhuo.utils.PinyinComparator;
import com.cyreto.quhuo.view.FloatingBarItemDecoration;
import com.cyreto.quhuo.view.IndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的好友
 */
public class MineFriendAct extends BaseAppActivity<UserModel> {

    @Bind(R.id.rvFriendList)
    RecyclerView rvFriendList;
    /**
     * Maps the adapter position of each group's first row to that group's letter. Insertion order
     * is ascending position because dataFormat adds headers in increasing index, and the index-bar
     * lookup depends on that order.
     */
    private LinkedHashMap<Integer, String> mHeaderList = new LinkedHashMap<>();
    /**
     * The list the adapter renders. dataFormat rebuilds it in place so the adapter's reference
     * stays valid.
     */
    List<FriendBean> dataList = new ArrayList<>();
    /**
     * The server result. It holds the same FriendBean objects as dataList, so a change made
     * through either list is seen by both.
     */
    List<FriendBean> friendList = new ArrayList<>();
    private MineFriendAdapter adapter;
    private IndexBar indexBar;
    /**
     * When this is "comment", tapping a friend returns that friend as the activity result instead
     * of opening the profile.
     */
    String type;
    private List<String> list = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_mine_friend, 1};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("list")) {
            list = (List<String>) getIntent().getSerializableExtra("list");
        }
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("我的好友");
    }

    @Override
    protected void initializeView() {
        adapter = new MineFriendAdapter(dataList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rvFriendList.setLayoutManager(mLayoutManager);
        // The decoration is handed the header map that dataFormat later clears and refills.
        rvFriendList.addItemDecoration(new FloatingBarItemDecoration(activity, mHeaderList));
        rvFriendList.setAdapter(adapter);
        indexBar = (IndexBar) findViewById(R.id.share_add_contact_sidebar);
        indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                showLetterHintDialog(s);

                // Walks the headers in position order and scrolls the first group whose letter
                // equals s exactly to the top. This match is case-sensitive, unlike the grouping
                // in dataFormat, and a letter with no group leaves the list where it is.
                for (Integer integer : mHeaderList.keySet()) {
                    String string = mHeaderList.get(integer);
                    if (string.equals(s)) {
                        mLayoutManager.scrollToPositionWithOffset(integer, 0);
                        break;
                    }
                }
            }

            @Override
            public void onTouchingStart(String s) {
                showLetterHintDialog(s);
            }

            @Override
            public void onTouchingEnd(String s) {
                hideLetterHintDialog();
            }
        });

        adapter.setOnContactClickListener(new MineFriendAdapter.OnContactClickListener() {
            @Override
            public void onDeleteClick(int p) {
                final FriendBean bean = dataList.get(p);
                // A blank state has no request code below, so the delete is refused with a toast.
                if (StringUtil.isBlank(bean.getState())) {
                    mDataManager.showToast("该好友信息存在异常，状态为空");
                    return;
                }
                new UIAlertDialog(activity).builder()
                        .setMsg("是否确定删除")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", v -> {
                            Map<String, String> map = new HashMap<>();
                            // State 1, an accepted friend, sends the delete code; state 2 or 3, a
                            // request pending in either direction, sends the reject code.
                            switch (bean.getState()) {
                                case "1":
                                    map.put("request_code", "10015");//删除好友请求码
                                    break;
                                case "2":
                                case "3":
                                    map.put("request_code", "10014");//拒绝好友请求码
                                    break;
                            }
                            map.put("user_id", bean.getUser_id());
                            mModel.requestDelete(map, new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject successResponse) {
                                    super.onSuccess(successResponse);
                                    mDataManager.showToast("删除成功");
                                    // Removes the exact object the row showed, then rebuilds the
                                    // grouped list locally before broadcasting the refresh.
                                    friendList.remove(bean);
                                    dataFormat();
                                    EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_USER_INFO));
                                }
                            });
                        }).show();
            }

            @Override
            public void onContainerClick(int p) {
                FriendBean bean = dataList.get(p);
                if ("comment".equals(type)) {
                    Intent intent = new Intent();
                    intent.putExtra("name", bean.getNick_name());
                    intent.putExtra("id", bean.getUser_id());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", dataList.get(p).getUser_id());
                    gotoActivity(UserDetailAct.class, bundle);
                }
            }

            @Override
            public void onOptionClick(int p) {
                FriendBean bean = dataList.get(p);
                Map<String, String> map = new HashMap<>();
                map.put("user_id", dataList.get(p).getUser_id());
                mModel.requestAgreeInvitation(map, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject successResponse) {
                        super.onSuccess(successResponse);
                        // Matches by user id rather than by reference, so every entry for that
                        // user is marked accepted (state 1).
                        for (FriendBean friendBean : friendList) {
                            if (friendBean.getUser_id().equals(bean.getUser_id())) {
                                friendBean.setState("1");
                            }
                        }
                        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_USER_INFO));
                        dataFormat();
                    }
                });
            }


        });
    }

    @Override
    protected void loadDataFromServer() {
        // Only page 1 is requested, with a limit of 100, so later pages are never asked for.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", mDataManager.readTempData("user_id"));
        map.put("page", "1");
        map.put("limit", "100");
        mModel.requestFriendList(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject successResponse) {
                super.onSuccess(successResponse);
                friendList.clear();
                // Parses the "object" field as a FriendBean array, replacing the previous
                // contents.
                friendList.addAll(JSON.parseArray(successResponse.getString("object"), FriendBean.class));
                // An empty result shows the no-data view and returns before dataFormat, so
                // dataList and the headers are not rebuilt.
                if (friendList.isEmpty()) {
                    showNoData();
                    return;
                }
                dataFormat();
            }
        });
    }

    /**
     * Rebuilds dataList, the headers and the index-bar letters from friendList. Every path that
     * changes friendList calls this afterwards.
     */
    final void dataFormat() {
        mHeaderList.clear();
        dataList.clear();
        dataList.addAll(friendList);
        for (FriendBean friend : dataList) {
            //状态，1是已同意，2是等待同意，3是别人请求添加
            if ("2".equals(friend.getState())) {
                friend.setF_pinyin("#");
            }

            if (StringUtil.isBlank(friend.getNick_name())) {
                friend.setF_pinyin("#");
            }
        }
        if (!dataList.isEmpty()) {
            Collections.sort(dataList, new PinyinComparator());
            // Position 0 always opens a group, and each later row opens one when its pinyin
            // differs from the previous row's, ignoring case. For example, sorted pinyins A, a, B,
            // # give the headers {0:A, 2:B, 3:#}.
            addHeaderToList(0, dataList.get(0).getF_pinyin());
            for (int i = 1; i < dataList.size(); i++) {
                if (!dataList.get(i - 1).getF_pinyin().equalsIgnoreCase(dataList.get(i).getF_pinyin())) {
                    addHeaderToList(i, dataList.get(i).getF_pinyin());
                }
            }
        }
        // With no friends, the headers are cleared and the index bar gets no letters.
        indexBar.setNavigators(new ArrayList<>(mHeaderList.values()));
        // dataList was changed in place, so the adapter has to be told to redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * The popup and its content view are created on the first show and then reused;
     * hideLetterHintDialog dismisses this same instance.
     */
    private View mLetterHintView;
    private PopupWindow mOperationInfoDialog;

    /**
     * 显示右侧选中的字母提示
     *
     * @param text
     */
    private void showLetterHintDialog(String text) {
        if (mOperationInfoDialog == null) {
            mLetterHintView = getLayoutInflater().inflate(R.layout.contact_dialog_letter_hint, null);
            mOperationInfoDialog = new PopupWindow(mLetterHintView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mOperationInfoDialog.setOutsideTouchable(true);
        }
        // The text is set on every call, so the reused popup always shows the letter touched most
        // recently.
        TextView textView = (TextView) mLetterHintView.findViewById(R.id.dialog_letter_hint_textview);
        textView.setText(text);
        // The show is posted to the decor view's queue so it runs after the current touch event,
        // and the popup is centered over the content area.
        getWindow().getDecorView().post(() -> mOperationInfoDialog.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0));
    }


    /**
     * 隐藏右侧选中的字母提示
     */
    private void hideLetterHintDialog() {
        // This relies on onTouchingStart having run first, since that call creates the popup.
        // Posted after any pending show so the popup cannot reappear after dismissal.
        getWindow().getDecorView().post(() -> mOperationInfoDialog.dismiss());
    }


    /**
     * 添加分组及索引
     *
     * @param position
     * @param pinyin
     */
    private void addHeaderToList(int position, String pinyin) {
        // A repeated position overwrites its letter but keeps its original place in the map's
        // order.
        mHeaderList.put(position, pinyin);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy so that events stop reaching a destroyed
        // activity.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        loadDataFromServer();
    }
}
