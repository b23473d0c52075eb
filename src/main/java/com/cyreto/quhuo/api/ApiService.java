/*
 * Declares the app's HTTP endpoints as a Retrofit interface whose relative paths resolve against
 * the Retrofit base URL. Every call except download is a POST under "muying_api/" returning an
 * RxJava Observable of the raw ResponseBody, so callers parse the responses themselves. Parameters
 * travel in one of four ways, depending on the method: form fields, a query map, a caller-built
 * RequestBody, or multipart parts. Some paths are declared twice, as overloads with and without
 * parameters.
 */
package com.cyreto.quhuo.api;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);

    /**
     * Shares its path with both upload methods; only the encoding differs: form-encoded fields
     * here, multipart parts plus query parameters there.
     */
    @POST("muying_api/s/api")
    @FormUrlEncoded
    Observable<ResponseBody> post(@FieldMap Map<String, String> params);

    /**
     * Text parameters go into the URL because the multipart body carries only the file parts, each
     * of which names its own form field.
     */
    @POST("muying_api/s/api")
    @Multipart
    Observable<ResponseBody> uploadImage(@QueryMap Map<String, String> map,
                                         @Part List<MultipartBody.Part> parts);

    @POST("muying_api/s/api")
    @Multipart
    Observable<ResponseBody> uploadImageSingle(@QueryMap Map<String, String> map,
                                               @Part MultipartBody.Part file);


    /**
     * Parameterless POSTs such as this one send an empty request body.
     */
    @POST("muying_api/getUserInfoWithFollow")
    Observable<ResponseBody> getUserInfoWithFollow();

    @POST("muying_api/getUserRankList")
    Observable<ResponseBody> getUserRankList(@Body RequestBody route);

    @POST("muying_api/deleteChildById")
    Observable<ResponseBody> deleteChildById(@Body RequestBody route);

    @POST("muying_api/getUserCollectionList")
    Observable<ResponseBody> getUserCollectionList(@Body RequestBody route);

    @POST("muying_api/myLikedVideoList")
    Observable<ResponseBody> myLikedVideoList(@QueryMap Map<String, String> map);

    @POST("muying_api/selectCategoryListByName")
    Observable<ResponseBody> selectCategoryListByName(@QueryMap Map<String, String> map);

    @POST("muying_api/categoryListByClickCount")
    Observable<ResponseBody> categoryListByClickCount();

    @POST("muying_api/getAllCategoryList")
    Observable<ResponseBody> getAllCategoryList();

    @POST("muying_api/addMerchantMsg")
    Observable<ResponseBody> addMerchantMsg(@Body RequestBody route);

    @POST("muying_api/getUserSumAndRankInfo")
    Observable<ResponseBody> getUserSumAndRankInfo();

    /**
     * Same path as the overload above; callers choose whether to send a body.
     */
    @POST("muying_api/getUserSumAndRankInfo")
    Observable<ResponseBody> getUserSumAndRankInfo(@Body RequestBody route);

    @POST("muying_api/getCategoryList")
    Observable<ResponseBody> getCategoryList(@Body RequestBody route);

    @POST("muying_api/getChildInfoWithSum")
    Observable<ResponseBody> getChildInfoWithSum(@Body RequestBody route);

    @POST("muying_api/getVideoListByCount")
    Observable<ResponseBody> getVideoListByCount(@Body RequestBody route);

    @POST("muying_api/categoryList")
    Observable<ResponseBody> categoryList(@QueryMap Map<String, String> map);


    /**
     * The Java name differs from the server path; search by path when tracing a request.
     */
    @POST("muying_api/getMyUserInfoVo")
    Observable<ResponseBody> getUserInfo();

    @POST("muying_api/getMyUserInfoVo")
    Observable<ResponseBody> getUserInfo(@QueryMap Map<String, String> map);

    @POST("muying_api/getVideoListByCreateTime")
    Observable<ResponseBody> getVideoListByCreateTime(@Body RequestBody route);

    @POST("muying_api/getVideoListByLocal")
    Observable<ResponseBody> getVideoListByLocal(@Body RequestBody route);

    @POST("muying_api/updateDateByUserId")
    Observable<ResponseBody> updateDateByUserId();

    /**
     * The method name does not match the path selectFollowOrFans.
     */
    @POST("muying_api/selectFollowOrFans")
    Observable<ResponseBody> getFollowOrFansList(@QueryMap Map<String, String> map);

    /**
     * Only this endpoint adds fixed headers, so its body is declared as JSON.
     */
    @Headers({"Content-Type: application/json", "requestCustomType: 1"})
    @POST("muying_api/commentList")
    Observable<ResponseBody> commentList(@Body RequestBody route);

    @POST("muying_api/story/arr/getStoryArrByCondition")
    Observable<ResponseBody> getStoryArrByCondition(@QueryMap Map<String, String> map);

    @POST("muying_api/story/arr/getStoryArrByCondition")
    Observable<ResponseBody> getStoryArrByCondition();

    @POST("muying_api/story/tag/getStoryTag")
    Observable<ResponseBody> getStoryTag();

    @POST("muying_api/story/story/getStoryByArrIdAndSNAndOrderBy")
    Observable<ResponseBody> getStoryByArrIdAndSNAndOrderBy(@QueryMap Map<String, String> map);

    @POST("muying_api/addComment")
    Observable<ResponseBody> addComment(@Body RequestBody route);

    @POST("muying_api/history/selectVideoHistoryByPage")
    Observable<ResponseBody> selectVideoHistoryByPage(@QueryMap Map<String, String> map);

    @POST("muying_api/history/updatePlayVideoUser")
    Observable<ResponseBody> updatePlayVideoUser(@QueryMap Map<String, String> map);

    @POST("muying_api/history/delAll")
    Observable<ResponseBody> delAll();

    @POST("muying_api/story/story/getStoryByArrId")
    Observable<ResponseBody> getStoryByArrId(@QueryMap Map<String, String> map);

    @POST("muying_api/story/story/collectStory")
    Observable<ResponseBody> collectStory(@QueryMap Map<String, String> map);

    @POST("muying_api/getMessageList")
    Observable<ResponseBody> getMessageList(@Body RequestBody route);

    @POST("muying_api/replyComment")
    Observable<ResponseBody> replyComment(@Body RequestBody route);

    @POST("muying_api/likeComment")
    Observable<ResponseBody> likeComment(@Body RequestBody route);

    @POST("muying_api/categoryNum")
    Observable<ResponseBody> categoryNum();

    @POST("muying_api/categoryOnOff")
    Observable<ResponseBody> categoryOnOff();

    @POST("muying_api/userCa")
    Observable<ResponseBody> userCa(@Body RequestBody route);
}
