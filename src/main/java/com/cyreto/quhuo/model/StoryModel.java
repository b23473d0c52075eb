/*
 * Exposes the story endpoints of ApiService through BaseModel. Listener methods pass the call and
 * the listener to BaseModel.request. getStoryByArrId instead returns the call unsubscribed for the
 * caller to handle. requestFocusBaby and collectStory first check mDataManager.isLogin. When the
 * user is signed out, they open LoginAct and return without sending anything or calling the
 * listener.
 */
package com.cyreto.quhuo.model;

import android.content.Context;

import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.base_znz.IView;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.quhuo.api.ApiService;
import com.cyreto.quhuo.ui.login.LoginAct;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class StoryModel extends BaseModel{
    private ApiService apiService;
    public static String fileDownUrl = "http://music-video.example/";
    public StoryModel(Context context, IView iView) {
        super(context, iView);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);
    }

    public void getStoryTag(ZnzHttpListener listener) {
        request(apiService.getStoryTag(), listener);
    }

    public void getStoryArrByCondition(ZnzHttpListener listener) {
        request(apiService.getStoryArrByCondition(), listener);
    }

    /**
     * This overload passes the caller's map to the same endpoint untouched.
     */
    public void getStoryArrByCondition(Map<String, String> params, ZnzHttpListener listener) {
        request(apiService.getStoryArrByCondition(params), listener);
    }

    /**
     * Returns the call without subscribing it, so the caller subscribes and parses the
     * ResponseBody itself.
     */
    public Observable<ResponseBody> getStoryByArrId(Map<String, String> params) {
        return apiService.getStoryByArrId(params);
    }

    public void getStoryByArrIdAndSNAndOrderBy(Map<String, String> params, ZnzHttpListener listener) {
        request(apiService.getStoryByArrIdAndSNAndOrderBy(params), listener);
    }

    public void requestFocusBaby(Map<String, String> params, ZnzHttpListener listener) {
        if (!mDataManager.isLogin()) {
            mDataManager.gotoActivity(LoginAct.class);
            return;
        }
        // Writes request_code 10011 into the caller's map, overwriting any value there, and uses
        // the generic post endpoint rather than a dedicated story call. UserModel.requestFocusBaby
        // does the same.
        params.put("request_code", "10011");
        request(apiService.post(params), listener);
    }

    public void collectStory(Map<String, String> params, ZnzHttpListener listener) {
        if (!mDataManager.isLogin()) {
            mDataManager.gotoActivity(LoginAct.class);
            return;
        }
        // Unlike requestFocusBaby, no request_code is added, and the map reaches the dedicated
        // collectStory endpoint as given.
        request(apiService.collectStory(params), listener);
    }
}
