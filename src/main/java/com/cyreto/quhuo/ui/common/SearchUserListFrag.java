/*
 * Fragment listing users whose nickname matches the search text, with an invite action on each
 * row. The text starts as the "searchContent" argument and is replaced by each REFRESH_SEARCH
 * event, followed by resetRefresh. requestCustomeRefreshObservable builds the UserModel
 * friend-search request from the text and the stored user_id. onRefreshSuccess appends the parsed
 * SearchFriendBean rows. Tapping a row's tvIsFan view sends an invite for that row's user and, on
 * success, changes the row's friend state locally.
 */
package com.cyreto.quhuo.ui.common;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.UserListAdapter;
import com.cyreto.quhuo.base.BaseAppListFragment;
import com.cyreto.quhuo.bean.SearchFriendBean;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.ui.login.LoginAct;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class SearchUserListFrag extends BaseAppListFragment<UserModel,SearchFriendBean> {
    /**
     * Current search text: the argument at first, then the value of each REFRESH_SEARCH event.
     */
    private String searchContent;

    /**
     * Stores the search text under "searchContent", the key initializeVariate reads back.
     */
    public static SearchUserListFrag newinstance(String title){
        Bundle bundle = new Bundle();
        bundle.putString("searchContent",title);
        SearchUserListFrag fragment = new SearchUserListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.frag_user
        };
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
        // With no arguments, searchContent stays null until a REFRESH_SEARCH event arrives.
        if(getArguments() != null){
            searchContent = getArguments().getString("searchContent");
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeView() {
        adapter = new UserListAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Users who are not logged in go to the login screen instead of sending an invite.
                if(!mDataManager.isLogin()){
                    gotoActivity(LoginAct.class);
                    return;
                }
                if(view.getId() == R.id.tvIsFan){//邀请
                    Map<String, String> params = new HashMap<String, String>();
                    // position indexes dataList directly, so the row must still be at that index
                    // when clicked and when the response comes back.
                    params.put("user_id", dataList.get(position).getUser_id());
                    mModel.requestInvite(params, new ZnzHttpListener(){
                        @Override
                        public void onSuccess(JSONObject result) {
                            super.onSuccess(result);
                            mDataManager.showToast("邀请提交成功");
                            // After a successful invite the row's isFriend is set to "2" locally,
                            // without reloading, and the adapter is redrawn.
                            dataList.get(position).setIsFriend("2");
                            adapter.notifyDataSetChanged();
                        }
                    });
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
        // Both keys are rewritten on each request: nick_name from searchContent, which may be
        // null, and user_id from temp data.
        params.put("nick_name", searchContent);
        params.put("user_id", mDataManager.readTempData("user_id"));
        return mModel.requestSearchFriend(params);
    }

    @Override
    protected void onRefreshSuccess(String result) {
        // Rows are appended to dataList; nothing here removes earlier results.
        dataList.addAll(JSONArray.parseArray(result, SearchFriendBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String errMsg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView confines event delivery to the
        // fragment's view lifetime.
        EventManager.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh eventRefresh){
        int flag = eventRefresh.getFlag();
        if (flag == EventTags.REFRESH_SEARCH) {
            // Stores the new text, then calls resetRefresh so the list reloads for it.
            searchContent = eventRefresh.getValue();
            resetRefresh();
        }
    }
}
