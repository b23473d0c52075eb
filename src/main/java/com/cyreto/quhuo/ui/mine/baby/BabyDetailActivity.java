/*
 * Shows a child's profile page, with a header of profile data above a two-column grid of the
 * child's videos. initializeVariate reads the child_id and mybaby extras and builds the two
 * models. initializeView then inflates the header and sets click actions according to isMyBaby.
 * loadDataFromServer fetches the profile, while requestCustomeRefreshObservable supplies the
 * video-list request whose pages arrive in onRefreshSuccess. Between onCreate and onDestroy,
 * event-bus events refresh the profile, drop deleted videos or update like counts. bean holds the
 * last loaded profile and feeds the edit and chat screens.
 */
package com.cyreto.quhuo.ui.mine.baby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.BybyTagAdapter;
import com.cyreto.quhuo.adapter.VideoGridAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.BabyBean;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.bean.res.BabyEntityRes;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.chat.ChatActivity;
import com.cyreto.quhuo.ui.chat.ChatFragment;
import com.cyreto.quhuo.ui.publish.SelectMusicAct;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

@SuppressWarnings("ConstantConditions")
public class BabyDetailActivity extends BaseAppListActivity<UserModel, VideoBean> {

    private View header;
    private BabyBean babyBean;
    /**
     * Holds the last profile parsed from the server and is null until requestBabyDetail succeeds.
     * The edit actions pass it on as it is, while the chat handler returns early when it is null.
     */
    private BabyEntityRes bean;
    @Bind(R.id.tvEdit)
    TextView tvEdit;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    private HttpImageView ivHeader;
    private TextView tvLike;
    private TextView tvFans;
    private TextView tv_talk;
    private TextView tv_share;
    private TextView tvAddress;
    private TextView tv_age;
    private TextView tv_sex;
    private TextView tv_birth;
    private ImageView tv_lianxi;
    private LinearLayout ll_like_tag;
    private RecyclerView tv_like_tag_rv;
    /**
     * Sent as the child_id parameter of every request here and carried in the focus events. It
     * stays null when the extra is absent.
     */
    private String child_id;
    /**
     * True only when the mybaby extra is true. It switches the header between owner editing and
     * visitor follow and chat.
     */
    private boolean isMyBaby;
    @Bind(R.id.iv_start_video)
    ImageView iv_start_video;
    private ImageView iv_add;
    private VideoModel videoModel;
    private TextView tv_title_baby;
    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_baby_detail, 1};
    }

    @Override
    protected void initializeVariate() {
        // Both extras are optional, and a missing one leaves child_id null or isMyBaby false.
        if (getIntent().hasExtra("child_id")) {
            child_id = getIntent().getStringExtra("child_id");
        }
        if (getIntent().hasExtra("mybaby")){
            isMyBaby = getIntent().getBooleanExtra("mybaby",false);
        }
        // mModel, from the base class, serves the profile call, and videoModel serves the
        // video-list and follow calls.
        mModel = new UserModel(activity,this);
        videoModel = new VideoModel(activity,this);
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(activity, 2);
    }

    @Override
    protected void initializeView() {

        // The header is inflated without a parent and then attached to the adapter. Its child
        // views are therefore found through header, not through the activity.
        header = View.inflate(context, R.layout.header_baby_detail2, null);
        adapter = new VideoGridAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        adapter.addHeaderView(header);
        ivHeader = bindViewById(header, R.id.ivHeader);
        tv_lianxi = bindViewById(header, R.id.tv_lianxi);
        tv_talk = bindViewById(header, R.id.tv_talk);
        tv_share = bindViewById(header, R.id.tv_share);
        tvLike = bindViewById(header, R.id.tvLike);
        tvAddress = bindViewById(header, R.id.tvAddress);
        tv_age = bindViewById(header, R.id.tv_age);
        tv_sex = bindViewById(header, R.id.tv_sex);
        tv_lianxi = bindViewById(header, R.id.tv_lianxi);
        tvFans = bindViewById(header, R.id.tvFans);
        iv_add = bindViewById(header,R.id.iv_add);
        tv_birth = bindViewById(header, R.id.tv_birth);
        ll_like_tag = bindViewById(header, R.id.ll_like_tag);
        tv_like_tag_rv = bindViewById(header, R.id.tv_like_tag_rv);
        tv_title_baby = bindViewById(header, R.id.tv_title_baby);
        // In owner mode, tapping the photo, birthday or city opens BabyAddAct in edit mode with
        // the current bean, and the contact button and its label are hidden.
        if(isMyBaby){
            View.OnClickListener listener = v -> {
                Bundle bundle = new Bundle();
                bundle.putString("type","编辑");
                bundle.putSerializable("bean",bean);
                gotoActivity(BabyAddAct.class,bundle);
            };
            ivHeader.setOnClickListener(listener);
            tv_birth.setOnClickListener(listener);
            tvAddress.setOnClickListener(listener);
            setNoDataDes("亲，这里是空的，您发一个试试看~");
            tv_lianxi.setVisibility(View.INVISIBLE);
            header.findViewById(R.id.tvLianxiWord).setVisibility(View.INVISIBLE);
            // Returns before the follow and chat listeners are set, so in owner mode iv_add has no
            // click action.
            return;
        }else {
            tv_lianxi.setVisibility(View.VISIBLE);
            iv_add.setOnClickListener(v -> {
                addFocus();
            });

            tv_lianxi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chat needs the loaded profile for the parent's id, name and avatar, so a tap
                    // before requestBabyDetail succeeds does nothing.
                    if (bean == null) return;
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(bean.getParent_id());
                    chatInfo.setChatName(bean.getNick_name());
                    // The avatar URLs and the child id reach the chat screen through static
                    // fields, not through the intent. They must therefore be set before
                    // startActivity.
                    MessageContentHolder.sTempHeadUrl = bean.getHead_img_path();
                    MessageContentHolder.sTempSelfHeadUrl = mDataManager.readTempData("head_img_path");

                    Intent intent = new Intent(BabyDetailActivity.this, ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ChatFragment.CHILD_ID = child_id;
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void loadDataFromServer() {
        requestBabyDetail();
    }
    /**
     * Fetches the profile and fills the header. It runs again on each REFRESH_BABY_DETAIL event,
     * which repeats every header update and builds a new tag adapter.
     */
    private void requestBabyDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("child_id", child_id);
        mModel.getChildInfoWithSum(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The profile arrives as a JSON string under "object", and each parse replaces
                // bean.
                bean = JSON.parseObject(jsonObject.getString("object"),BabyEntityRes.class);
                ivHeader.loadHeaderImage(bean.getHead_img_path());
                mDataManager.setValueToView(tvLike, bean.getLike_count() + "", "0");
                mDataManager.setValueToView(tvFans, bean.getFans_count() + "", "0");
                mDataManager.setValueToView(tv_share, bean.getShare_number() + "", "0");
                mDataManager.setValueToView(tv_talk, bean.getComment_number() + "");
                mDataManager.setValueToView(tvAddress, bean.getCity_name(), "未设置城市");
                // Any value other than "1", including null, shows the second label.
                mDataManager.setValueToView(tv_sex, "1".equals(bean.getSex()) ? "男生" : "女生");
                // Age gets the years suffix appended, so an age of 3 shows as "3岁".
                mDataManager.setValueToView(tv_age, bean.getAge() + "岁");
                // Owners always see the follow2 icon. Visitors see follow_select when getIsFans
                // returns 1, and follow for any other value.
                if(isMyBaby){
                    iv_add.setImageResource(R.mipmap.follow2);
                }else {
                    iv_add.setImageResource(bean.getIsFans() == 1 ? R.mipmap.follow_select : R.mipmap.follow);
                }
                mDataManager.setValueToView(tv_birth, bean.getBirthday());
                mDataManager.setValueToView(tvTitle, bean.getNick_name());

                // The tag section shows only when there is at least one liked tag, laid out four
                // to a row. A null or empty list hides the section with GONE.
                if (bean.getMy_like_name() != null && bean.getMy_like_name().size() > 0) {
                    ll_like_tag.setVisibility(View.VISIBLE);
                    BybyTagAdapter bybyTagAdapter = new BybyTagAdapter(bean.getMy_like_name());
                    tv_like_tag_rv.setLayoutManager(new GridLayoutManager(context, 4));
                    tv_like_tag_rv.setAdapter(bybyTagAdapter);
                } else {
                    ll_like_tag.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the follow request for this child. The new icon comes from the reply message, not from
     * the previous state: the follow-success message selects follow_select, and any other message
     * shows follow.
     */
    private void addFocus(){
        Map<String,String> params = new HashMap<>();
        params.put("child_id",child_id);
        videoModel.requestFocusBaby(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                if("关注宝贝成功".equals(jsonObject.getString("msg"))){
                    iv_add.setImageResource(R.mipmap.follow_select);
                    // Broadcasts FOCUS_STATUS with "1" or "0" plus the child id, so other
                    // subscribers can match the change to this child.
                    EventBus.getDefault().post(new EventRefresh<>(EventTags.FOCUS_STATUS,"1",child_id));
                }else {
                    iv_add.setImageResource(R.mipmap.follow);
                    EventBus.getDefault().post(new EventRefresh<>(EventTags.FOCUS_STATUS,"0",child_id));
                }

                // The server's message is shown as a toast in both cases.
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
        // params comes from the base list class, and child_id and mode are put into it before each
        // video-list request.
        params.put("child_id",child_id);
        params.put("mode","5");
        return videoModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String data) {
        // Each page is appended to dataList. In owner mode the count label also shows dataList's
        // current size, and the record button appears only when the page info reports total_count
        // "0".
        if(isMyBaby) {
            dataList.addAll(JSONArray.parseArray(data, VideoBean.class));
            // For example, after two pages of 10 videos the label reads "宝贝 20".
            tv_title_baby.setText("宝贝 " + (dataList !=null?dataList.size():"0"));
            adapter.notifyDataSetChanged();
            iv_start_video.setVisibility("0".equals(JSON.parseObject(jsonObject.getString("page")).getString("total_count"))?View.VISIBLE:View.GONE);
        }else {
            dataList.addAll(JSONArray.parseArray(data,VideoBean.class));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRefreshFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity for the two onMessageEvent handlers, and onDestroy unregisters
        // it.
        EventManager.register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @OnClick({R.id.llBack, R.id.tvEdit,R.id.iv_start_video})
    public void onViewClicked(View view) {
        // Handles the three views wired by the generated binder. Back finishes the screen, and
        // edit opens BabyAddAct with the current bean. The record button opens SelectMusicAct,
        // marked as coming from video shooting.
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.tvEdit:
                Bundle bundle = new Bundle();
                bundle.putString("type","编辑");
                bundle.putSerializable("bean",bean);
                gotoActivity(BabyAddAct.class,bundle);
                break;
            case R.id.iv_start_video:
                Bundle bundleMusic = new Bundle();
                bundleMusic.putString("from","拍摄视频");
                gotoActivity(SelectMusicAct.class,bundleMusic);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_BABY_DETAIL:
                requestBabyDetail();
                break;
            case EventTags.REFRESH_VIDEO:
                String delete_id = event.getValue();
                if (!StringUtil.isBlank(delete_id)) {
                    // After a removal, i steps back so that the element shifted into slot i is
                    // checked too. Every video with the deleted id is removed, and a blank id
                    // skips the whole update.
                    for (int i = 0; i < dataList.size();  i++) {
                        if(delete_id.equals(dataList.get(i).getId())){
                            dataList.remove(i);
                            i--;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case EventTags.REFRESH_CHANGE_DONDGTAI_SWITCH:
                // Only redraws the grid and leaves the data unchanged.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList event) {
        switch (event.getFlag()) {
            case EventTags.LIST_FAVCOUNT_ADD:
                // Only the first video with a matching id gets the new like count and like state,
                // and the loop then stops. An empty list leaves the grid as it is.
                for (VideoBean videoBean1 : dataList) {
                    VideoBean videoBean = (VideoBean) event.getBean();
                    if (videoBean1.getId().equals(videoBean.getId())) {
                        videoBean1.setPoint_like_number(videoBean.getPoint_like_number());
                        videoBean1.setIs_likeed(videoBean.getIs_likeed());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }
}
