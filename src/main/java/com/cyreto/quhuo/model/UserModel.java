/*
 * Wraps the account, social, payment and comment endpoints of ApiService. Most methods write a
 * fixed request_code into the caller's map and send it through the single apiService.post
 * endpoint, so the request_code value is the only thing that differs between those calls. The
 * sign-in style calls also add user_from=2. Methods taking a ZnzHttpListener hand the call and the
 * listener to BaseModel.request. Methods returning Observable<ResponseBody> return the call
 * unsubscribed for the caller to run. The newer endpoints instead get a JSON body built by
 * GsonUtil and MediaTypeUtil.
 */
package com.cyreto.quhuo.model;

import android.content.Context;

import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.base_znz.IView;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.quhuo.api.ApiService;
import com.cyreto.quhuo.bean.req.AddMerchantMsgReq;
import com.cyreto.quhuo.bean.req.CommentEntityReq;
import com.cyreto.quhuo.ui.login.LoginAct;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class UserModel extends BaseModel {
    private ApiService apiService;

    public UserModel(Context context, IView iView) {
        super(context, iView);
        // The service is built from the shared ZnzRetrofitUtil instance once per model. Every
        // method below goes through this field.
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);
    }

    /**
     * Sends the caller's map unchanged with no request_code added, so the caller must supply every
     * field the server needs.
     */
    public Observable<ResponseBody> test(Map<String, String> params) {
        return apiService.post(params);
    }

    /**
     * Uses the same untouched map as the Observable overload above, but passes the call to request
     * along with the listener.
     */
    public void test(Map<String, String> params, ZnzHttpListener listener) {
        request(apiService.post(params), listener);
    }

    public void checkPhone(Map<String, String> params, ZnzHttpListener listener) {
        // Mutates the caller's map, and put overwrites any request_code or user_from already in
        // it, so a map reused for two calls keeps the last values. The codes are strings, which
        // keeps the leading zeros that an int would drop, turning 00011 into 11. A null map throws
        // NullPointerException before anything is sent.
        params.put("request_code", "00011");
        params.put("user_from", "2");
        request(apiService.post(params), listener);
    }

    public void requestLogin(Map<String, String> params, ZnzHttpListener listener) {
        // Example: a map holding only a key k becomes {k, request_code=00002, user_from=2} before
        // post. The same two puts appear in checkPhone, getCode, requestRegister, resetPsd,
        // resetPhone, requestAutherLogin and requestBindPhone.
        params.put("request_code", "00002");
        params.put("user_from", "2");
        request(apiService.post(params), listener);
    }

    public void getCode(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "97000");
        params.put("user_from", "2");
        request(apiService.post(params), listener);
    }

    public void requestCategoryList(Map<String, String> params, ZnzHttpListener listener) {
        // Only request_code is added here. user_from is left to the caller, unlike in the sign-in
        // calls.
        params.put("request_code", "30008");
        request(apiService.post(params), listener);
    }

    public void requestRegister(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "00001");
        params.put("user_from", "2");
        request(apiService.post(params), listener);
    }

    public void resetPsd(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "00003");
        params.put("user_from", "2");
        request(apiService.post(params), listener);
    }

    public void resetPhone(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10017");
        params.put("user_from", "2");
        request(apiService.post(params), listener);
    }

    public void updateUserInfo(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "00004");
        request(apiService.post(params), listener);
    }

    public Observable<ResponseBody> requestFocusList(Map<String, String> params) {
        // Returns the call without subscribing it, and the caller subscribes and parses the
        // ResponseBody. getActivityList, requestSearchBaby, requestSearchFriend,
        // requestCommentList and requestMessageList follow the same pattern.
        params.put("request_code", "10003");
        return apiService.post(params);
    }

    public void requestFriendList(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10002");
        request(apiService.post(params), listener);
    }


    public Observable<ResponseBody> getActivityList(Map<String, String> params) {
        params.put("request_code", "30006");
        return apiService.post(params);
    }

    public void getActivityDetail(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "30005");
        request(apiService.post(params), listener);
    }

    public void requestBabyList(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10004");
        request(apiService.post(params), listener);
    }

    public void requestAddBaby(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10005");
        request(apiService.post(params), listener);
    }

    public void requestBabyDetail(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10006");
        request(apiService.post(params), listener);
    }

    public void requestUpdateBabyInfo(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10007");
        request(apiService.post(params), listener);
    }

    public void requestUserDetail(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "00010");
        request(apiService.post(params), listener);
    }

    public Observable<ResponseBody> requestSearchBaby(Map<String, String> params) {
        params.put("request_code", "10000");
        return apiService.post(params);
    }

    public Observable<ResponseBody> requestSearchFriend(Map<String, String> params) {
        params.put("request_code", "10001");
        return apiService.post(params);
    }

    public void requestCityList(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "30011");
        request(apiService.post(params), listener);
    }

    public Observable<ResponseBody> requestCommentList(Map<String, String> params) {
        params.put("request_code", "10009");
        return apiService.post(params);
    }

    public void requestPostComment(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10010");
        request(apiService.post(params), listener);
    }

    public void requestFeedback(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10008");
        request(apiService.post(params), listener);
    }

    /**
     * Builds its own map, so the request carries only request_code 93333 plus the multipart image,
     * and the caller supplies no other fields.
     */
    public void requestUploadImage(String path, ZnzHttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("request_code", "93333");
        File file = new File(path);
        // Compression runs on the io scheduler and the upload starts on the main thread. If
        // compression fails, the error is printed and the original file is uploaded instead,
        // so the listener always receives a result.
        Luban.get(context)
                .load(file)                     //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                .asObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //请将回调切换到主线程
                .doOnError(Throwable::printStackTrace)
                .onErrorResumeNext(throwable -> Observable.just(file))
                .subscribe(file1 -> {
                    // The part is always labelled image/jpg, whatever format the compressed or
                    // fallback file has.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file1);
                    // The form field is imgFile, and the filename comes from the original file
                    // rather than file1. The server therefore sees the caller's name even when the
                    // compressed copy is named differently.
                    MultipartBody.Part bodyFile = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);
                    // Passes TYPE_UPLOAD to the three-argument request. Because this runs inside
                    // the subscriber, the upload starts only after compression finishes or falls
                    // back.
                    request(apiService.uploadImageSingle(params, bodyFile), listener, TYPE_UPLOAD);
                });

    }

    public void requestCheckFriend(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10016");
        request(apiService.post(params), listener);
    }

    public void requestInvite(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10012");
        request(apiService.post(params), listener);
    }

    public void requestAgreeInvitation(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10013");
        request(apiService.post(params), listener);
    }

    public void requestDelete(Map<String, String> params, ZnzHttpListener listener) {
        // No request_code is added, so the caller's map must already hold the code the delete
        // needs.
        request(apiService.post(params), listener);
    }

    public Observable<ResponseBody> requestMessageList(Map<String, String> params) {
        params.put("request_code", "30014");
        return apiService.post(params);
    }

    public void requestAutherLogin(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "00012");
        params.put("user_from", "2");
        request(apiService.post(params), listener);
    }

    public void requestBindPhone(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "00013");
        params.put("user_from", "2");
        request(apiService.post(params), listener);
    }

    public void requestVipList(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "30018");
        // Passes 3 as the third argument to request, the same slot requestUploadImage fills with
        // TYPE_UPLOAD.
        request(apiService.post(params), listener, 3);
    }

    public void requestAddPay(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "30019");
        request(apiService.post(params), listener);
    }

    public void requestWeixinPay(Map<String, String> params, ZnzHttpListener listener) {
        // requestAddPay sends 30019, this method 99901 and requestAliPay 99900. None of these pay
        // calls adds user_from.
        params.put("request_code", "99901");
        request(apiService.post(params), listener);
    }

    public void requestAliPay(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "99900");
        request(apiService.post(params), listener);
    }

    public void requestVipStatus(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "30022");
        request(apiService.post(params), listener);
    }

    public void requestParase(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10110");
        request(apiService.post(params), listener);
    }

    public void requestCancenParase(Map<String, String> params, ZnzHttpListener listener) {
        params.put("request_code", "10111");
        request(apiService.post(params), listener);
    }

    public void getCommentList(CommentEntityReq commentEntity, ZnzHttpListener listener) {
        // Serializes the request object with a Gson built afresh by GsonUtil.buildGosn, so its
        // String and Integer values go through the registered converters. The result is sent as an
        // application/json body rather than through post.
        request(apiService.commentList(MediaTypeUtil.createJsonMediaType(GsonUtil.buildGosn().toJson(commentEntity))), listener);
    }

    /**
     * Builds the same JSON body as the listener overload, but returns the call unsubscribed.
     */
    public Observable<ResponseBody> getCommentList(CommentEntityReq commentEntity) {
        return apiService.commentList(MediaTypeUtil.createJsonMediaType(GsonUtil.buildGosn().toJson(commentEntity)));
    }

    public void requestParaseNew(Map<String, String> params, ZnzHttpListener listener) {
        // Sends the map as a flat JSON object of string values, so {a=1} becomes {"a":"1"}. No
        // request_code is added, unlike requestParase and requestCancenParase.
        request(apiService.likeComment(MediaTypeUtil.createJsonMediaType(GsonUtil.buildGosn().toJson(params))), listener);
    }

    public void replyComment(Map<String, String> params, ZnzHttpListener listener) {
        // Builds the body the same way as requestParaseNew, serializing the caller's map
        // unchanged.
        request(apiService.replyComment(MediaTypeUtil.createJsonMediaType(GsonUtil.buildGosn().toJson(params))), listener);
    }

    public void getUserInfoWithFollow(ZnzHttpListener listener) {
        // getUserInfoWithFollow, the parameterless getUserInfo, delAll and updateDateByUserId take
        // no map, so nothing the caller supplies reaches the server.
        request(apiService.getUserInfoWithFollow(), listener);
    }

    public void getUserInfo(ZnzHttpListener listener) {
        request(apiService.getUserInfo(), listener);
    }

    public void getUserInfo(Map<String, String> params, ZnzHttpListener listener) {
        request(apiService.getUserInfo(params), listener);
    }

    public void addMerchantMsg(AddMerchantMsgReq params, ZnzHttpListener listener) {
        // The AddMerchantMsgReq is serialized to JSON. userCa sends the same request type to a
        // different endpoint.
        request(apiService.addMerchantMsg(MediaTypeUtil.createJsonMediaType(GsonUtil.buildGosn().toJson(params))), listener);
    }

    public void userCa(AddMerchantMsgReq params, ZnzHttpListener listener) {
        request(apiService.userCa(MediaTypeUtil.createJsonMediaType(GsonUtil.buildGosn().toJson(params))), listener);
    }

    public void deleteChildById(Map<String, String> params, ZnzHttpListener listener) {
        // deleteChildById and getChildInfoWithSum send the caller's map as a JSON body, like
        // requestParaseNew.
        request(apiService.deleteChildById(MediaTypeUtil.createJsonMediaType(GsonUtil.buildGosn().toJson(params))), listener);
    }

    public void getChildInfoWithSum(Map<String, String> params, ZnzHttpListener listener) {
        request(apiService.getChildInfoWithSum(MediaTypeUtil.createJsonMediaType(GsonUtil.buildGosn().toJson(params))), listener);
    }

    public Observable<ResponseBody> getMessageList() {
        // Both getMessageList overloads build the same fixed map, so changing the paging means
        // editing both.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        // Paging is fixed, so this method only ever requests page 1 with a page size of 100.
        params.put("pageSize", "100");
        return apiService.getMessageList(MediaTypeUtil.createJsonMediaType(GsonUtil.buildGosn().toJson(params)));
    }

    public void getMessageList(ZnzHttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        request(apiService.getMessageList(MediaTypeUtil.createJsonMediaType(GsonUtil.buildGosn().toJson(params))), listener);
    }

    //判断是关注还是粉丝
    public Observable<ResponseBody> getFollowOrFansList(Map<String, String> params) {
        // The caller's map is passed through untouched, so the map's own fields decide which list
        // is returned.
        return apiService.getFollowOrFansList(params);
    }

    public void requestFocusBaby(Map<String, String> params, ZnzHttpListener listener) {
        // Uses the same login gate as StoryModel.requestFocusBaby. When signed out it opens
        // LoginAct and returns, so the listener receives nothing and the map is left unchanged.
        if (!mDataManager.isLogin()) {
            mDataManager.gotoActivity(LoginAct.class);
            return;
        }
        params.put("request_code", "10011");
        request(apiService.post(params), listener);
    }

    public Observable<ResponseBody> selectVideoHistoryByPage(Map<String, String> params) {
        // The caller's map is passed through unchanged, and the returned call is left for the
        // caller to subscribe.
        return apiService.selectVideoHistoryByPage(params);
    }

    public void delAll(ZnzHttpListener listener) {
        request(apiService.delAll(), listener);
    }

    public void updateDateByUserId(ZnzHttpListener listener) {
        request(apiService.updateDateByUserId(), listener);
    }

    public Observable<ResponseBody> myLikedVideoList(Map<String, String> params) {
        // Like selectVideoHistoryByPage, this passes the map unchanged and returns the call
        // unsubscribed.
        return apiService.myLikedVideoList(params);
    }
}
