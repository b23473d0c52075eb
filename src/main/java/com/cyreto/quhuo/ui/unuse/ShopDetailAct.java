/*
 * Shows one merchant video screen. It reads an id from the launching intent and requests that
 * record's details. From the reply it fills the merchant name, address, phone, certification
 * badge, like count and comment count, then starts playback of the record's video URL through the
 * base video activity. The parsed record is kept in bean and is shared by every later handler: the
 * click handler for like, comments, share and phone, the share callbacks, the delete confirmation,
 * and the event-bus subscriber that bumps the comment count. Bus registration happens in onCreate
 * and is undone in onDestroy.
 */
package com.cyreto.quhuo.ui.unuse;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;
import com.cyreto.compass.umeng.share.ShareBean;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseVideoActivity;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.video.CommentListAct;
import com.cyreto.quhuo.utils.PopupWindowManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ShopDetailAct extends BaseVideoActivity<VideoModel> {

    @Bind(R.id.tvComment)
    TextView tvComment;

    @Bind(R.id.tvShare)
    TextView tvShare;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvAuth)
    TextView tvAuth;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvFavCount)
    TextView tvFavCount;

    /**
     * Taken from the intent extra "id"; it stays null if the extra is absent and is sent unchanged
     * in both the detail and like requests.
     */
    private String id;
    /**
     * Set after loading to one of two labels, chosen by whether is_my is "0", and handed to the
     * share popup.
     */
    private String type;
    /**
     * Stays null until the detail request succeeds, which is why onViewClicked guards the clicks
     * that read it.
     */
    VideoBean bean;
    private ShareBean shareBean;

    @Override
    protected int[] getLayoutResource() {
        // Window flags are added while the layout is being supplied, so the screen turns on and
        // stays on during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return new int[]{R.layout.act_shop_detail};
    }

    @Override
    protected void initializeVariate() {
        if(getIntent().hasExtra("id")){
            id = getIntent().getStringExtra("id");
        }
        // Every request in this class goes through this model, built with this activity as its
        // owner.
        mModel = new VideoModel(activity, this);
        shareBean = new ShareBean();
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void loadDataFromServer() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mModel.requestVideoDetail(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);

                // The record is nested under the "object" key of the reply and parsed into a
                // VideoBean.
                bean = JSONObject.parseObject(object.getString("object"), VideoBean.class);
                ivImage.loadRectImage(bean.getImg_url());

                mDataManager.setValueToView(tvName, bean.getMerchant_name());
                mDataManager.setValueToView(tvFavCount, bean.getPoint_like_number(),"0");
                mDataManager.setValueToView(tvComment, bean.getComment_number(),"0");
                // A blank address or phone falls back to the common no-data string after the same
                // label, so the row never shows an empty value.
                if(!StringUtil.isBlank(bean.getMerchant_address())){
                    mDataManager.setValueToView(tvAddress, "地址：" + bean.getMerchant_address());
                }else {
                    mDataManager.setValueToView(tvAddress, "地址：" + context.getResources().getString(R.string.common_no_data));
                }
                if(!StringUtil.isBlank(bean.getMerchant_phone())){
                    mDataManager.setValueToView(tvPhone, "电话：" + bean.getMerchant_phone());
                }else {
                    mDataManager.setValueToView(tvPhone, "电话：" + context.getResources().getString(R.string.common_no_data));
                }
                // Only a merchant_ca of exactly "1" gets the certified text, yellow background and
                // normal text color; any other value gets the uncertified text and gray styling.
                if(bean.getMerchant_ca().equals("1")){
                    mDataManager.setValueToView(tvAuth,"已认证商户");
                    tvAuth.setBackgroundResource(R.drawable.bg_shop_yellow);
                    tvAuth.setTextColor(mDataManager.getColor(R.color.text_color));
                }else {
                    mDataManager.setValueToView(tvAuth,"未认证商户");
                    tvAuth.setBackgroundResource(R.drawable.bg_shop_gray);
                    tvAuth.setTextColor(mDataManager.getColor(R.color.text_gray));
                }
                // An is_likeed of "0" shows the first icon and any other value shows the second;
                // the like click below swaps between the same two icons.
                if(bean.getIs_likeed().equals("0")){
                    mDataManager.setTextDrawableLeft(tvFavCount,R.mipmap.wuixihuan);
                }else {
                    mDataManager.setTextDrawableLeft(tvFavCount,R.mipmap.xihuan);
                }
                if (bean.getIs_my().equals("0")) {
                    type = "隐藏";
                }else {
                    type = "显示";
                }
                // The path is assigned before startPlay so that the base player picks up this
                // record's URL.
                mVideoPath = bean.getVideo_url();
                startPlay();
            }

            @Override
            public void onFail(String s) {
                super.onFail(s);
            }
        });
    }

    @Override
    public void onPlayEvent(int event,Bundle bundle) {
        super.onPlayEvent(event,bundle);
        // Only event 2005 is handled here; every event is still passed to the base class first.
        switch (event) {
            // playback progress: the video is showing, hide the cover image
            case 2005:
                ivImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Receives the label of the tapped popup item. The download entry does nothing. The delete
     * entry asks for confirmation, then requests deletion by the record id. On success it shows a
     * toast, posts a REFRESH_VIDEO event carrying that id so other subscribers can react, and
     * closes this screen.
     */
    private PopupWindowManager.OnPopupWindowClickListener dialogClickListener = new PopupWindowManager.OnPopupWindowClickListener(){
        @Override
        public void onPopupWindowClick(String clickString, String[] values) {
            switch (clickString) {
                case "下载":

                    break;
                case "删除":
                    new UIAlertDialog(activity).builder().setMsg("是否确定删除")
                            .setNegativeButton("取消",null)
                            .setPositiveButton("确定",(view) -> {
                                Map<String,String> map = new HashMap<>();
                                map.put("id",bean.getId());
                                mModel.requestDeleteVideo(map, new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject object) {
                                        super.onSuccess(object);
                                        mDataManager.showToast("删除成功");
                                        // The event is posted before finish, so it carries the id
                                        // while this activity is still alive.
                                        EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_VIDEO,bean.getId()));
                                        finish();
                                    }
                                });
                            }).show();
                    break;
            }
        }
    };

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // After a successful share the server is told first, and only on its success is the local
        // count raised. A null share_number counts as "0"; for example "4" is parsed to 4,
        // incremented to 5 and written back as "5" to both the record and tvShare.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Map<String, String> map = new HashMap<>();
            map.put("id", bean.getId());
            mModel.requestShareNum(map, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject object) {
                    super.onSuccess(object);
                    String share_number = bean.getShare_number();
                    if (share_number == null) {
                        share_number = "0";
                    }
                    int sum = Integer.parseInt(share_number);
                    sum++;
                    bean.setShare_number("" + sum);
                    tvShare.setText(bean.getShare_number());
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Share errors are only logged; the count is left unchanged.
            if(t!=null){
                Log.e(t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Runs on the main thread because it updates a view. Only LIST_COMMENT_ADD events whose value
     * equals this record's id raise the comment count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList eventList) {
        if (eventList.getFlag() == EventTags.LIST_COMMENT_ADD) {
            String data = eventList.getValue();
            if(bean.getId().equals(data)){
                bean.setComment_number(StringUtil.getNumUP(bean.getComment_number()));
                mDataManager.setValueToView(tvComment,bean.getComment_number());
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.tvFavCount, R.id.tvComment,  R.id.ivShare, R.id.tvPhone})
    public void onViewClicked(View view) {
        Map<String, String> map = new HashMap<>();
        // The comment, share and phone clicks read fields of bean directly, so they are ignored
        // until the details have loaded; back and like are let through.
        if (bean == null && (view.getId() == R.id.tvComment || view.getId() == R.id.ivShare || view.getId() == R.id.tvPhone)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFavCount:
                // The like request is keyed by the intent id and the stored user_id. On success it
                // flips the local state: "0" becomes "1" with the count raised, and anything else
                // becomes "0" with the count lowered. The shown count then refreshes with "0" as
                // its fallback.
                map.put("video_id", id);
                map.put("user_id", mDataManager.readTempData("user_id"));
                mModel.requestVideoLike(map, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        if(bean.getIs_likeed().equals("0")){
                            mDataManager.setTextDrawableLeft(tvFavCount,R.mipmap.xihuan);
                            bean.setIs_likeed("1");
                            bean.setPoint_like_number(StringUtil.getNumUP(bean.getPoint_like_number()));
                        }else {
                            mDataManager.setTextDrawableLeft(tvFavCount,R.mipmap.wuixihuan);
                            bean.setIs_likeed("0");
                            bean.setPoint_like_number(StringUtil.getNumDown(bean.getPoint_like_number()));
                        }
                        mDataManager.setValueToView(tvFavCount,bean.getPoint_like_number(),"0");
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                    }
                });
                break;
            case R.id.tvComment:
                Bundle bundle = new Bundle();
                // The comment list is opened for this record's id.
                bundle.putString("video_id",bean.getId());
                gotoActivity(CommentListAct.class,bundle);
                break;
            case R.id.ivShare:
                // The share data is refilled from the current record on each tap and then passed
                // to the popup together with the type label, the share listener and the item
                // listener.
                shareBean.setUrl("http://api.videoshare.example/muying_api/share_quhuo/MY_h5/index.htm?id="+bean.getId());
                shareBean.setImageUrl(bean.getImg_url());
                shareBean.setDescription("@"+bean.getChild().getNick_name()+"发了一个去火，你尽管点开，不好看算我输！");
                shareBean.setTitle(bean.getVideo_name());
                PopupWindowManager.getInstance(context).showShare(activity, shareBean, tvShare, type,shareListener,dialogClickListener);
                break;
            case R.id.tvPhone:
                mDataManager.callPhone(activity,bean.getMerchant_phone());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy, so the subscriber only
        // receives events while the activity exists.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus must no longer reach this activity after it is destroyed, since its handler
        // touches bean and views.
        EventManager.unregister(this);
    }
}
