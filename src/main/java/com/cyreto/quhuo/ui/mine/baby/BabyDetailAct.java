/*
 * Shows one child's profile header above a two-column grid of that child's videos.
 * initializeVariate reads child_id from the intent and creates the two models. initializeView
 * inflates the header, binds its views and attaches the adapter. loadDataFromServer fills the
 * header from the profile request, while the base class's refresh cycle calls
 * requestCustomeRefreshObservable and hands the response to onRefreshSuccess. EventBus events,
 * registered in onCreate and unregistered in onDestroy, patch the loaded list or re-fetch the
 * profile when other screens change data.
 */
package com.cyreto.quhuo.ui.mine.baby;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.VideoGridAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.bean.res.BabyEntityRes;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.publish.SelectMusicAct;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class BabyDetailAct extends BaseAppListActivity<UserModel,VideoBean>{

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvEdit)
    TextView tvEdit;
    @Bind(R.id.iv_start_video)
    ImageView iv_start_video;
    private TextView tvCount;
    private TextView tvLike;
    private TextView tvFans;
    private TextView tv_birth;
    private TextView tv_age;

    private HttpImageView ivHeader;

    private TextView tvSignature;
    private LinearLayout llAttention;
    private ImageView ivAddOrDelete;
    private ImageView ivEdit;

    private String child_id;
    private BabyEntityRes bean;
    private VideoModel videoModel;
    private ImageView tv_lianxi;
    private TextView tv_sex;
    private View header;
    private TextView tv_share;
    private TextView tv_title_baby;
    private TextView tv_play;
    private TextView tv_baby_time;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_baby_detail,1};
    }

    @Override
    protected void initializeVariate() {
        // Without the extra, child_id stays null, and that null is still put into every request
        // map below.
        if (getIntent().hasExtra("child_id")){
            child_id = getIntent().getStringExtra("child_id");
        }
        // mModel serves the profile request, and videoModel serves the video list and the follow
        // request.
        mModel = new UserModel(activity, this);
        videoModel = new VideoModel(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(activity,2);
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeView() {
        setNoDataDes("亲，这里是空的，您发一个试试看~");
        // The header is inflated without a parent and then added to the adapter, so its child
        // views have to be looked up in header rather than in the activity.
        header = View.inflate(context,R.layout.header_baby_detail2,null);
        adapter = new VideoGridAdapter(dataList);
        rvRefresh.setAdapter(adapter);

        adapter.addHeaderView(header);
        ivHeader = bindViewById(header,R.id.ivHeader);
        tv_lianxi = bindViewById(header,R.id.tv_lianxi);
        tvLike = bindViewById(header,R.id.tvLike);
        tvFans = bindViewById(header,R.id.tvFans);
        tvSignature = bindViewById(header,R.id.tvSignature);
        tvCount = bindViewById(header,R.id.tvCount);
        tv_birth = bindViewById(header,R.id.tv_birth);
        tv_age = bindViewById(header,R.id.tv_age);
        tv_share = bindViewById(header,R.id.tv_share);
        tv_title_baby = bindViewById(header,R.id.tv_title_baby);
        llAttention = bindViewById(header, R.id.llAttention);
        tv_sex = bindViewById(header, R.id.tv_sex);
        ivAddOrDelete = bindViewById(header, R.id.iv_add);
    }

    @Override
    protected void loadDataFromServer() {
        requestBabyDetail();
    }

    private void requestBabyDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("child_id", child_id);
        mModel.getChildInfoWithSum(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // bean is assigned only here, so until the first successful response it is null.
                bean = JSON.parseObject(jsonObject.getString("object"), BabyEntityRes.class);
                ivHeader.loadHeaderImage(bean.getHead_img_path());
                String like_count = ""+bean.getLike_count();
                mDataManager.setValueToView(tvLike,""+like_count,"0");
                mDataManager.setValueToView(tvFans,""+bean.getFans_count(),"0");
                mDataManager.setValueToView(tv_share,""+bean.getShare_number(),"0");
                // If birthday is null or the year is not numeric, the rest of the block is skipped
                // and age and sex keep their previous text.
                try{
                    // The text before the first '-' is taken as the year, and age is the current
                    // year minus it. Only years are counted, so the age does not depend on whether
                    // this year's birthday has passed yet.
                    int birthYear = Integer.valueOf(bean.getBirthday().split("-")[0]);
                    int age = Calendar.getInstance().get(Calendar.YEAR)-birthYear;
//                    1=男，其他=女
                    String sex = "1".equals(bean.getSex())?"男生":"女生";
                    mDataManager.setValueToView(tv_age,age+"岁","0岁");
                    mDataManager.setValueToView(tv_sex,sex);
                }catch (Exception e){
                }
                // A null or empty birthday clears the field instead of showing the prefix on its
                // own.
                if (!TextUtils.isEmpty(bean.getBirthday())){
                    mDataManager.setValueToView(tv_birth,"生日 "+bean.getBirthday(),"");
                }else{
                    tv_birth.setText("");
                }
                mDataManager.setValueToView(tvTitle,bean.getNick_name());
                // parent_id is turned into a string and compared with the stored user_id, so the
                // add button is hidden when the viewer is this child's parent.
                if (String.valueOf(bean.getParent_id()).equals(mDataManager.readTempData("user_id"))){
                    ivAddOrDelete.setVisibility(View.GONE);
                }else{
                    ivAddOrDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 关注宝宝
     */
    private void addFocus() {
        Map<String, String> map = new HashMap<>();
        map.put("child_id", child_id);
        videoModel.requestFocusBaby(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The result is decided by matching the exact message text. Any other message is
                // treated as not followed, and "0" is posted.
                if ("关注宝贝成功".equals(jsonObject.getString("msg"))) {
                    ivAddOrDelete.setImageResource(R.mipmap.icon_yijia);
                    // The event carries the new status and child_id so that other subscribers can
                    // update their own copy of this child.
                    EventBus.getDefault().post(new EventRefresh<>(EventTags.FOCUS_STATUS, "1", child_id));
                } else {
                    ivAddOrDelete.setImageResource(R.mipmap.icon_jia);
                    EventBus.getDefault().post(new EventRefresh<>(EventTags.FOCUS_STATUS, "0", child_id));
                }
                mDataManager.showToast(jsonObject.getString("msg"));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // params is the base class's shared map. The same keys are overwritten on every refresh
        // rather than added again.
        params.put("child_id", child_id);
        params.put("mode","5");
        return videoModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String result) {
        // The parsed videos are appended to dataList and do not replace what is already loaded.
        List<VideoBean> child = JSONArray.parseArray(result, VideoBean.class);
        dataList.addAll(child);
        // This shows how many videos are loaded so far, not the server total. For example, with 10
        // loaded out of 25 it reads "宝贝 10", while tvCount reads "25 视频已发布".
        tv_title_baby.setText("宝贝 "+(dataList!=null?dataList.size():0));
        adapter.notifyDataSetChanged();
        // jsonObject is the full response held by the base class, and the total count is read from
        // its "page" object.
        JSONObject pageBean = JSON.parseObject(jsonObject.getString("page"));
        String total_count = pageBean.getString("total_count");
        mDataManager.setValueToView(tvCount,total_count+" 视频已发布");
        // The shoot button appears only when total_count is exactly the string "0".
        if ("0".equals(total_count)){
            iv_start_video.setVisibility(View.VISIBLE);
        }else{
            iv_start_video.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRefreshFail(String error) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering makes the @Subscribe methods below receive events until onDestroy
        // unregisters them.
        EventManager.register(this);
        // The required views are looked up when this runs, so the layout must already be set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @OnClick({R.id.llBack,R.id.tvEdit,R.id.iv_start_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.tvEdit:
                //编辑
                Bundle bundle = new Bundle();
                bundle.putString("type", "编辑");
                // The current profile is passed to the edit screen. If no profile response has
                // arrived yet, bean is still null.
                bundle.putSerializable("bean", bean);
                gotoActivity(BabyAddAct.class, bundle);
                break;
            case R.id.iv_start_video:
                Bundle bundle1 = new Bundle();
                // SelectMusicAct is told that it was opened to shoot a video.
                bundle1.putString("from","拍摄视频");
                gotoActivity(SelectMusicAct.class, bundle1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh eventRefresh) {
        switch (eventRefresh.getFlag()) {
            case EventTags.REFRESH_VIDEO:
                //视频详情如果有操作删除那么就删除这个列表中的数据
                String video_id = eventRefresh.getValue();
                if (!StringUtil.isBlank(video_id)){
                    for (int i=0;i<dataList.size();i++){
                        if (video_id.equals(dataList.get(i).getId())){
                            dataList.remove(i);
                            // After a removal, the next item shifts into index i, and stepping
                            // back keeps it from being skipped. For example, removing b from
                            // [a,b,b,c] deletes index 1, giving [a,b,c]; i goes back to 0, then
                            // advances to 1 and removes the second b.
                            i--;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case EventTags.REFRESH_BABY_DETAIL:
                // Only the header is fetched again, and the video list is left as it is.
                requestBabyDetail();
                break;
            case EventTags.REFRESH_CHANGE_DONDGTAI_SWITCH:
                // The data is not changed here; the list is only redrawn so that items re-read
                // their state.
                adapter.notifyDataSetChanged();
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList eventRefresh) {
        switch (eventRefresh.getFlag()) {
            case EventTags.LIST_FAVCOUNT_ADD:
                //刷新喜欢列表
                for (VideoBean bean : dataList){
                    // The event's video is cast again on each pass. Only the first entry with a
                    // matching id is updated, and then the method returns.
                    VideoBean video = (VideoBean) eventRefresh.getBean();
                    if (bean.getId().equals(video.getId())){
                        bean.setPoint_like_number(video.getPoint_like_number());
                        bean.setIs_likeed(video.getIs_likeed());
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
        }
    }

}
