/*
 * Fragment listing search results matched by nickname, with a follow action on each row. The
 * search text starts as the "searchContent" argument and is replaced by each REFRESH_SEARCH event,
 * after which resetRefresh reloads the list. requestCustomeRefreshObservable supplies the
 * UserModel search request. onRefreshSuccess parses the returned JSON into BabyBean rows. Tapping
 * a row's tvIsFan view sends a follow request through VideoModel and, on success, marks that row
 * as followed.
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
import com.cyreto.quhuo.adapter.BabySearchAdapter;
import com.cyreto.quhuo.base.BaseAppListFragment;
import com.cyreto.quhuo.bean.BabyBean;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.login.LoginAct;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class SearchBabyListFrag extends BaseAppListFragment<UserModel, BabyBean> {

    /**
     * Used only for the follow request; mModel, a UserModel, performs the search.
     */
    private VideoModel videoModel;
    private String searchContent;

    /**
     * Stores the search text under "searchContent", the key initializeVariate reads back.
     */
    public static SearchBabyListFrag newinstance(String title){
        Bundle bundle = new Bundle();
        bundle.putString("searchContent",title);
        SearchBabyListFrag fragment = new SearchBabyListFrag();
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
        videoModel = new VideoModel(activity,this);
        // With no arguments, searchContent stays null until a REFRESH_SEARCH event sets it.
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
        adapter = new BabySearchAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Users who are not logged in are sent to the login screen, and no request is
                // made.
                if(!mDataManager.isLogin()){
                    gotoActivity(LoginAct.class);
                    return;
                }
                if(view.getId() == R.id.tvIsFan){//关注
                    Map<String, String> params = new HashMap<String, String>();
                    // position indexes dataList directly, so the row must still sit at that index
                    // when the click is handled and again when the response arrives.
                    params.put("child_id", dataList.get(position).getChild_id());
                    params.put("child_parent_id", dataList.get(position).getParent_id());
                    videoModel.requestFocusBaby(params, new ZnzHttpListener(){
                        @Override
                        public void onSuccess(JSONObject result) {
                            super.onSuccess(result);
                            mDataManager.showToast("关注成功");
                            // The row is updated locally to "1" instead of being reloaded, then
                            // the whole adapter is redrawn.
                            dataList.get(position).setIsFans("1");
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
        // params comes from the base class, and nick_name is overwritten with the current
        // searchContent on each request; that value can be null if no argument or event set it.
        params.put("nick_name", searchContent);
        return mModel.requestSearchBaby(params);
    }

    @Override
    protected void onRefreshSuccess(String result) {
        // Parsed rows are appended to dataList; this method itself never clears the list.
        dataList.addAll(JSONArray.parseArray(result, BabyBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String errMsg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView limits event delivery to the time
        // the fragment has a view.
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
            // The new text replaces the old, then resetRefresh is called so the list reloads for
            // it.
            searchContent = eventRefresh.getValue();
            resetRefresh();
        }
    }
}
