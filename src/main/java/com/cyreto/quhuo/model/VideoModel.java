package com.cyreto.quhuo.model;

import android.content.Context;

import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.base_znz.IView;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.quhuo.api.ApiService;
import com.cyreto.quhuo.ui.login.LoginAct;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Videos, music, banners, categories and ranks. Calls that ApiService names go to their own
 * path; the rest put a request_code into the caller's map (changed in place, like UserModel) and
 * post it to the shared endpoint.
 */
public class VideoModel extends BaseModel {
    private ApiService apiService;

    public VideoModel(Context context, IView iView) {
        super(context, iView);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);
    }

    /**
     * One list call for every video list; "mode" in params picks which (1 search by video_name,
     * 2 a user's, 5 a baby's, 6 a music's, 7 a category's, 8 followed, 10 recommended, none the
     * logged-in user's own).
     */
    public Observable<ResponseBody> requestVideoList(Map<String, String> params) {
        params.put("request_code", "20001");
        return apiService.post(params);
    }

    public void requestVideoDetail(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "20002");
        request(apiService.post(params), listener);
    }

    /**
     * Likes the video, or takes the like back when the user already likes it.
     */
    public void requestVideoLike(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "20003");
        request(apiService.post(params), listener);
    }

    public void requestDeleteVideo(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "20004");
        request(apiService.post(params), listener);
    }

    public void requestShareNum(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "20005");
        request(apiService.post(params), listener);
    }

    public Observable<ResponseBody> requestMusicList(Map<String, String> params) {
        params.put("request_code", "20006");
        return apiService.post(params);
    }

    public void requestMusicList(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "20006");
        request(apiService.post(params), listener);
    }

    public void requestMusicDetail(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "20007");
        request(apiService.post(params), listener);
    }

    public void requestBannerList(ZnzHttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("request_code", "20008");
        request(apiService.post(params), listener);
    }

    /**
     * Collects a music (type "1", bk_id the music id).
     */
    public void requestCollect(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "20009");
        request(apiService.post(params), listener);
    }

    public void requestCancelCollect(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "20010");
        request(apiService.post(params), listener);
    }

    /**
     * The same category call as UserModel.requestCategoryList (type "1" music, "2" VIP notes).
     */
    public void requestCategoryList(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "30008");
        request(apiService.post(params), listener);
    }

    /**
     * Same login guard and request_code as UserModel.requestFocusBaby: a second call unfollows.
     */
    public void requestFocusBaby(Map<String, String> params, ZnzHttpListener listener) {
        if (!mDataManager.isLogin()) {
            mDataManager.gotoActivity(LoginAct.class);
            return;
        }
        params.put("request_code", "10011");
        request(apiService.post(params), listener);
    }

    public void getVideoListByCount(Map<String, String> params, ZnzHttpListener listener) {
        request(apiService.getVideoListByCount(toJson(params)), listener);
    }

    public void getVideoListByCreateTime(Map<String, String> params, ZnzHttpListener listener) {
        request(apiService.getVideoListByCreateTime(toJson(params)), listener);
    }

    public void getVideoListByLocal(Map<String, String> params, ZnzHttpListener listener) {
        request(apiService.getVideoListByLocal(toJson(params)), listener);
    }

    public void getUserSumAndRankInfo(String userId, ZnzHttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        request(apiService.getUserSumAndRankInfo(toJson(params)), listener);
    }

    public void getUserRankList(ZnzHttpListener listener) {
        request(apiService.getUserRankList(toJson(new HashMap<String, String>())), listener);
    }

    /**
     * Categories under params' parent_id.
     */
    public void getCategoryList(Map<String, String> params, ZnzHttpListener listener) {
        request(apiService.getCategoryList(toJson(params)), listener);
    }

    public Observable<ResponseBody> categoryList(Map<String, String> params) {
        return apiService.categoryList(params);
    }

    public void selectCategoryListByName(Map<String, String> params, ZnzHttpListener listener) {
        request(apiService.selectCategoryListByName(params), listener);
    }

    public void categoryListByClickCount(ZnzHttpListener listener) {
        request(apiService.categoryListByClickCount(), listener);
    }

    public void categoryNum(ZnzHttpListener listener) {
        request(apiService.categoryNum(), listener);
    }

    public void categoryOnOff(ZnzHttpListener listener) {
        request(apiService.categoryOnOff(), listener);
    }

    /**
     * Records that the user played the video (watch history and play count).
     */
    public void updatePlayVideoUser(Map<String, String> params, ZnzHttpListener listener) {
        request(apiService.updatePlayVideoUser(params), listener);
    }

    /**
     * Publishes a video: the video file (part "videoFile") and, when it exists, its cover (part
     * "imgFile") go up in one multipart request, in that order; params (words, baby, category,
     * link, switches, music) travel in the query. Shows the "上传中..." dialog while it runs.
     */
    public void requestPublishVideo(Map<String, String> params, String videoPath, String coverPath, ZnzHttpListener listener) {
        params.put("request_code", "20011");
        List<MultipartBody.Part> parts = new ArrayList<>();
        File video = new File(videoPath);
        parts.add(MultipartBody.Part.createFormData("videoFile", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video)));
        if (coverPath != null && new File(coverPath).isFile()) {
            File cover = new File(coverPath);
            parts.add(MultipartBody.Part.createFormData("imgFile", cover.getName(), RequestBody.create(MediaType.parse("image/jpg"), cover)));
        }
        request(apiService.uploadImage(params, parts), listener, TYPE_UPLOAD);
    }

    private okhttp3.RequestBody toJson(Map<String, String> params) {
        return MediaTypeUtil.createJsonMediaType(GsonUtil.buildGosn().toJson(params));
    }
}
