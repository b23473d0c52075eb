/*
 * Hosts the app's main screen: a bottom radio bar swaps four fragments in one container, and a
 * separate publish button checks network, login and the user's VIP state before opening the video
 * flow. Setup requests runtime permissions and starts a single location fix. The fix's listener
 * stores coordinates and address parts through mDataManager, and a one-time agreement dialog is
 * gated by a shared-preferences flag. loadDataFromServer fills the local city table when it is
 * empty and, for a logged-in user, loads the baby list and account type. The baby list lives in
 * babyList, is refreshed by event-bus messages and is read by gotoPublish.
 */
package com.cyreto.quhuo.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.cyreto.compass.umeng.login.LoginAuthManager;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.eventbus.BaseEvent;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.network_status.NetUtils;
import com.cyreto.compass.znzlibray.utils.FragmentUtil;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ZnzLog;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.BabyBean;
import com.cyreto.quhuo.bean.UserBean;
import com.cyreto.quhuo.bean.UserEntityRes;
import com.cyreto.quhuo.common.Constants;
import com.cyreto.quhuo.db.DbManagerCtity;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.ui.common.WebViewAct;
import com.cyreto.quhuo.ui.home.HomeFrag;
import com.cyreto.quhuo.ui.home.NewFoundFrag;
import com.cyreto.quhuo.ui.home.message.MessageFrag;
import com.cyreto.quhuo.ui.login.AgreementAct;
import com.cyreto.quhuo.ui.login.LoginAct;
import com.cyreto.quhuo.ui.mine.MyFragment;
import com.cyreto.quhuo.ui.mine.baby.BabyAddAct;
import com.cyreto.quhuo.ui.pay.PayAct;
import com.cyreto.quhuo.ui.publish.SelectMusicAct;
import com.cyreto.quhuo.utils.city.bean.CityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type argument makes mModel a UserModel; it is created in initializeVariate and every network
 * request in this class goes through it.
 */
public class TabHomeActivity extends BaseAppActivity<UserModel> {
    @Bind(R.id.main_container)
    LinearLayout mainContainer;
    @Bind(R.id.radioButton1)
    RadioButton radioButton1;
    @Bind(R.id.radioButton2)
    RadioButton radioButton2;
    @Bind(R.id.radioButton3)
    RadioButton radioButton3;
    @Bind(R.id.radioButton4)
    RadioButton radioButton4;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.image1)
    ImageView imageView1;
    @Bind(R.id.image2)
    ImageView imageView2;
    @Bind(R.id.image3)
    ImageView imageView3;
    @Bind(R.id.image4)
    ImageView imageView4;
    /**
     * Each tab fragment is created on first selection and then kept, so switching back reuses the
     * same instance; homeFragment is also created in initializeView.
     */
    private HomeFrag homeFragment;
    private NewFoundFrag recommendFragment;
    private MessageFrag messageFrag;
    private MyFragment mineFragment;

    /**
     * Time of the last back press that showed the exit toast; it starts at zero, so the first
     * press always shows the toast.
     */
    private long mExitTime;
    private FragmentManager fragmentManager;
    /**
     * Holds the current fragment in mContent; initializeView seeds it by hand because the home
     * fragment is added directly rather than through switchContent.
     */
    private FragmentUtil fragmentUtil;
    private LocationClient mLocClient;
    DbManagerCtity dbManager;
    /**
     * Filled only by getBabyList's success callback and read by gotoPublish; it starts empty, so
     * publishing before the list arrives offers the add-baby dialog.
     */
    private List<BabyBean> babyList = new ArrayList<>();


    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_tab};
    }

    @Override
    protected void initializeVariate() {
        setStatusBarColor(R.color.c_ffe40b);
        // initView sets drawables on the bound radio buttons, so the view fields must already be
        // bound when this runs.
        this.initView();
        // 定位
        mLocClient = new LocationClient(this);
        // The listener is registered before the options are set and the client is started, so the
        // first fix reaches it.
        mLocClient.registerLocationListener(new LocationListenner());
        initLocationOptions();
        RxPermissions permissions = new RxPermissions(this.activity);
        // The subscriber gets one boolean that is true only if every listed permission is granted,
        // and only then does it start location.
        permissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        mLocClient.start();
                    }
                });
        // loadDataFromServer and the click handlers all call mModel, so they depend on this
        // assignment.
        mModel = new UserModel(this.activity, this);
        dbManager = DbManagerCtity.getInstance(context);
        // 开始定位
        mLocClient.start();
        showYinSiDialog();
    }
    /**
     * Shows the agreement dialog until the user accepts it once. The flag under key "home1" in the
     * "home1" preferences defaults to false and becomes true on the positive button; while it is
     * true the method returns at once. Cancel finishes the activity without setting the flag, so
     * the dialog appears again on the next launch.
     */
    private void showYinSiDialog(){
        SharedPreferences sharedPreferences = TUIKit.getAppContext().getSharedPreferences("home1",Context.MODE_PRIVATE);
        boolean guide = (boolean) SharedPreferenceUtils.getData(sharedPreferences,"home1",false);
        if (guide){
            return;
        }
        SpannableString msp = new SpannableString("请您务必深深阅读、充分理解\"服务协议\"和\"隐私政策\"各条款。\n你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，、请点击\"同意\"开始接受我们的服务");
        MyClickableSpan1  clickableSpan1 = new MyClickableSpan1();//创建MyClickableSpan对象
        MyClickableSpan2  clickableSpan2 = new MyClickableSpan2();//创建MyClickableSpan对象
        // Span offsets are character indices into msp, with the start inclusive and the end
        // exclusive; any change to the message text means both pairs must be recomputed.
        msp.setSpan(clickableSpan1, 35, 41, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//《服务协议》可点击
        msp.setSpan(clickableSpan2, 42, 48, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        new UIAlertDialog(activity).builder().setTitle("服务协议和隐私政策")
                .setMsg(msp)
                .setNegativeButton("取消", v -> {
                    finish();
                })
                .setPositiveButton("确定", v -> {
                    SharedPreferenceUtils.putData(sharedPreferences,"home1",true);
                }).show();
    }
    /**
     * Draws its range as link-coloured text without an underline and opens AgreementAct on tap.
     */
    class MyClickableSpan1 extends ClickableSpan {
        private String content;//需要处理的文字

        public MyClickableSpan1(){
            this.content = content;
        }

        @Override
        public void updateDrawState(TextPaint ds) {//设置文字颜色
            // ClickableSpan's default draws an underline in the link colour; this override
            // replaces both the underline and the colour.
            ds.setUnderlineText(false);
            ds.setColor(mDataManager.getColor(R.color.c_2faeff));
        }

        @Override
        public void onClick(View widget) {//对文字的处理，点击事件响应
            Intent intent = new Intent(TabHomeActivity.this, AgreementAct.class);
            startActivity(intent);
        }
    }
    /**
     * Same styling as MyClickableSpan1, but a tap opens WebViewAct with "url" and "title" extras
     * for the privacy page.
     */
    class MyClickableSpan2 extends ClickableSpan {
        private String content;//需要处理的文字

        public MyClickableSpan2(){
            this.content = content;
        }

        @Override
        public void updateDrawState(TextPaint ds) {//设置文字颜色
            ds.setUnderlineText(false);
            ds.setColor(mDataManager.getColor(R.color.c_2faeff));
        }

        @Override
        public void onClick(View widget) {//对文字的处理，点击事件响应
            Intent intent=new Intent(TabHomeActivity.this, WebViewAct.class);
            intent.putExtra("url","http://www.app-site.example/privacy.html");
            intent.putExtra("title","隐私政策");
            startActivity(intent);
        }
    }

    /**
     * 设置底部导航图标大小
     */
    private void initView() {
        // setCompoundDrawables uses each drawable's existing bounds, so every icon first gets a
        // 60x60 pixel box. Passing the icon in the second slot places it above the button text.
        Drawable drawableHome = getResources().getDrawable(R.drawable.tab_main_home);
        Drawable drawableTuijian = getResources().getDrawable(R.drawable.tab_main_tuijian);
        Drawable drawableFujin = getResources().getDrawable(R.drawable.tab_main_fujin);
        Drawable drawableMe = getResources().getDrawable(R.drawable.tab_main_me);
        drawableHome.setBounds(0, 0, 60, 60);
        radioButton1.setCompoundDrawables(null, drawableHome, null, null);
        drawableTuijian.setBounds(0, 0, 60, 60);
        radioButton2.setCompoundDrawables(null, drawableTuijian, null, null);
        drawableFujin.setBounds(0, 0, 60, 60);
        radioButton3.setCompoundDrawables(null, drawableFujin, null, null);
        drawableMe.setBounds(0, 0, 60, 60);
        radioButton4.setCompoundDrawables(null, drawableMe, null, null);
    }

    /**
     * 初始化定位参数配置
     */
    private void initLocationOptions() {
        // Requests a single high-accuracy fix that includes address and location description, so
        // the listener receives city, district and street fields.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        option.setScanSpan(0);
        //设置发起定位请求的间隔，int类型，单位ms
        //设置为0，则代表单次定位，即仅定位一次

        option.setIsNeedAddress(true);
        //设置是否需要地址信息

        option.setOpenGps(true);
        //设置是否使用gps

        option.setIsNeedLocationDescribe(true);
        //设置是否需要位置描述信息

        option.setEnableSimulateGps(false);
        //设置是否需要GPS仿真结果

        mLocClient.setLocOption(option);
        //将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
    }
    @Override
    protected void initializeNavigation() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initializeView() {
        // Home is added with a plain add instead of switchContent, so mContent is set by hand;
        // later switchContent calls then know which fragment is current.
        fragmentUtil = new FragmentUtil();
        fragmentManager = getSupportFragmentManager();
        if (null == homeFragment) {
            homeFragment = new HomeFrag();
        }
        fragmentManager.beginTransaction().add(R.id.main_container, homeFragment).commit();
        fragmentUtil.mContent = homeFragment;
        // setChecked does not go through onClick, so the indicator image and the home flag are set
        // here as well.
        radioButton1.setChecked(true);
        imageView1.setVisibility(View.VISIBLE);
        home = true;
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radioButton1:
                    break;
                case R.id.radioButton2:
                    break;
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        // City data is requested only while the local table is empty, so after one successful
        // fetch it is read from the database.
        if(dbManager.queryListFromDB().isEmpty()){
            Map<String, String> map = new HashMap<>();
            map.put("level", "2");
            mModel.requestCityList(map, new ZnzHttpListener(){
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    List<CityBean> cityBeanList = new ArrayList<>();
                    cityBeanList.addAll(JSON.parseArray(jsonObject.getString("object"),CityBean.class));
                    // The parsed list is inserted on a new thread so the database write does not
                    // block the callback.
                    new Thread(() -> {
                        dbManager.addListToDB(cityBeanList);
                    }).start();
                }
            });
        }
        // Only a logged-in user has a user_id to query, so the baby list and the follow info are
        // fetched only in that case.
        if (mDataManager.isLogin()){
            getBabyList();
            mModel.getUserInfoWithFollow(new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    UserEntityRes userEntityRes = JSON.parseObject(jsonObject.getString("object"),UserEntityRes.class);
                    if (userEntityRes.getMerchant_ca()==1){
                        //商家账号已经认证
                        mDataManager.saveTempData("ACCOUNT_TYPE","1");
                    }else {
                        //个人账号
                        mDataManager.saveTempData("ACCOUNT_TYPE","0");
                    }
                }
            });
        }
    }
    /**
     * These flags remember which of the first three tabs is showing, so a logged-out tap on the
     * mine tab can re-check that tab. At most one flag is true, and all are false while the mine
     * tab shows.
     */
    private boolean home=false,recommand=false,nearby=false;
    /**
     * Shared handler for the four tabs and the publish button, dispatched by view id. Each tab
     * case shows only its own indicator image, creates its fragment on first use and swaps it in
     * through fragmentUtil.
     */
    @OnClick({R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.ivPublish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radioButton1: //首页
                imageView1.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.INVISIBLE);
                imageView3.setVisibility(View.INVISIBLE);
                imageView4.setVisibility(View.INVISIBLE);
                //切换当前显示的Fragment
                if (null == homeFragment) {
                    homeFragment = new HomeFrag();
                }
                fragmentUtil.switchContent(homeFragment, R.id.main_container, fragmentManager);
                home=true;
                recommand=false;
                nearby=false;
                break;
            case R.id.radioButton2: //推荐
                imageView1.setVisibility(View.INVISIBLE);
                imageView2.setVisibility(View.VISIBLE);
                imageView3.setVisibility(View.INVISIBLE);
                imageView4.setVisibility(View.INVISIBLE);
                //切换当前显示的Fragment
                if (null == recommendFragment) {
                    recommendFragment = new NewFoundFrag();
                }
                fragmentUtil.switchContent(recommendFragment, R.id.main_container, fragmentManager);
                home=false;
                recommand=true;
                nearby=false;
                break;
            case R.id.radioButton3: //附近
                imageView1.setVisibility(View.INVISIBLE);
                imageView2.setVisibility(View.INVISIBLE);
                imageView3.setVisibility(View.VISIBLE);
                imageView4.setVisibility(View.INVISIBLE);
                //切换当前显示的Fragment
                if (null == messageFrag) {
                    messageFrag = new MessageFrag();
                }
                fragmentUtil.switchContent(messageFrag, R.id.main_container, fragmentManager);
                home=false;
                recommand=false;
                nearby=true;
                break;
            case R.id.radioButton4: //我的
                imageView1.setVisibility(View.INVISIBLE);
                imageView2.setVisibility(View.INVISIBLE);
                imageView3.setVisibility(View.INVISIBLE);
                imageView4.setVisibility(View.VISIBLE);
                // A logged-out user is sent to LoginAct, the previous tab's button is re-checked,
                // and the fragment stays unchanged. For example, coming from the recommend tab,
                // recommand is true, so radioButton2 is checked again.
                if (!mDataManager.isLogin()) {
                    gotoActivity(LoginAct.class);
                    if (home){
                        radioButton1.setChecked(true);
                    }
                    if (recommand){
                        radioButton2.setChecked(true);
                    }
                    if (nearby){
                        radioButton3.setChecked(true);
                    }
                    return;
                }
                if (null == mineFragment) {
                    mineFragment = new MyFragment();
                }
                fragmentUtil.switchContent(mineFragment, R.id.main_container, fragmentManager);
                home=false;
                recommand=false;
                nearby=false;
                // Posts IS_VIP each time the mine tab is shown, so subscribers can refresh their
                // VIP state.
                EventBus.getDefault().post(new EventRefresh<>(EventTags.IS_VIP));
                break;
            case R.id.ivPublish:
                // Network is checked before login, so an offline user gets the toast without being
                // sent to login.
                if (!NetUtils.isNetworkAvailable(context)) {
                    mDataManager.showToast(getString(R.string.remind_no_wifi));
                    return;
                }
                if (!mDataManager.isLogin()) {
                    gotoActivity(LoginAct.class);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("user_id", mDataManager.readTempData("user_id"));
                // Fresh user details decide the path. is_vip is cached, and a user with fewer than
                // 10 videos publishes directly. With 10 or more, "1" publishes, "2" offers PayAct,
                // "3" reports a pending payment and any other value does nothing. For example,
                // video_number "12" with is_vip "2" shows the VIP dialog.
                mModel.requestUserDetail(map, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        UserBean mobile = JSON.parseObject(jsonObject.getString("object"), UserBean.class);
                        mDataManager.saveTempData("is_vip",mobile.getIs_vip());
                        if (StringUtil.stringToInt(mobile.getVideo_number())>=10){
                            switch (mobile.getIs_vip()){
                                case "1":
                                    gotoPublish();
                                    break;
                                case "2":
                                    new UIAlertDialog(activity).builder().setMsg("您还不是VIP，只有VIP可以发布高清视频").setNegativeButton("取消", null).setPositiveButton("成为VIP", v -> {
                                        gotoActivity(PayAct.class);
                                    }).show();
                                    break;
                                case "3":
                                    new UIAlertDialog(activity).builder().setMsg("正在确认支付状态，请稍后").setPositiveButton("确定", v -> {}).show();
                                    break;

                            }
                        }else {
                            gotoPublish();
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
                // Posted as soon as the request is sent, not when it answers, so it fires even if
                // the request fails or publishing is refused.
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_HOME_VISIABLE,true));
                break;
        }
    }
    /**
     * Publishing needs at least one baby. With an empty babyList it offers BabyAddAct with type
     * "添加"; otherwise it clears Constants.isLoaclVide and opens SelectMusicAct with from "拍摄视频".
     */
    final void gotoPublish(){
        if (babyList.isEmpty()){
            new UIAlertDialog(activity).builder().setMsg("暂时没有宝贝，请添加宝贝").setNegativeButton("取消", null).setPositiveButton("确定",v->{
                Bundle bundle = new Bundle();
                bundle.putString("type", "添加");
                gotoActivity(BabyAddAct.class, bundle);
            } ).show();
            return;
        }
        Constants.isLoaclVide = false;
        Bundle bundle = new Bundle();
        bundle.putString("from", "拍摄视频");
        gotoActivity(SelectMusicAct.class,bundle);
    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last toast shows the toast and restarts the window;
        // a press within it finishes the activity. For example, presses at 5000 and 6500 exit,
        // while presses at 5000 and 7500 only toast twice.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            DataManager.getInstance(this).showToast(R.string.app_exit_again);
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Without the super call no fragment or view state is saved, so a recreated activity starts
     * with only the fragment that initializeView adds.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; the two onMessageEvent subscribers receive events
        // only between the two calls.
        EventManager.register(this);
    }
    @Override
    public void onDestroy() {
        // Stops the location client that initializeVariate started before the activity is torn
        // down.
        mLocClient.stop();
        super.onDestroy();
        EventManager.unregister(this);
    }
    // 接收BaseEvent事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // A logout event clears the session, opens LoginAct and then also logs out through
        // LoginAuthManager.
        if (event.getFlag() == BaseEvent.FLAG_LOGOUT) {
            mDataManager.logout(activity, LoginAct.class);
            LoginAuthManager.getInstance(activity).logoutAll(activity);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        //更新小孩列表
        if (event.getFlag() == EventTags.REFRESH_BABY_LIST) {
            getBabyList();
        }
    }

    /**
     * Fetches only the first page, up to 10 babies, for the stored user_id. On success the list is
     * cleared before adding, so a refresh replaces the old entries instead of appending, and a
     * null parse leaves it empty. On failure babyList keeps its previous contents.
     */
    private void getBabyList() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", mDataManager.readTempData("user_id"));
        map.put("page", "1");
        map.put("limit", "10");
        mModel.requestBabyList(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                babyList.clear();
                List<BabyBean> babies = JSON.parseArray(jsonObject.getString("object"), BabyBean.class);
                if (babies != null) {
                    babyList.addAll(babies);
                }
            }
        });
    }

    /**
     * Receives the fix requested by initLocationOptions and stores each field as a temp value.
     * Latitude and longitude are stored as decimal strings, so 31.2 becomes "31.2", along with
     * city, city code, district, province and street. A null location is ignored, so earlier
     * stored values remain.
     */
    public class LocationListenner extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) return;
            mDataManager.saveTempData("Latitude", location.getLatitude() + "");
            mDataManager.saveTempData("Longitude", location.getLongitude() + "");
            mDataManager.saveTempData("CITY_DINGWEI", location.getCity());
            mDataManager.saveTempData("CITY_CODE_DINGWEI", location.getCityCode());
            mDataManager.saveTempData("AREA_DINGWEI", location.getDistrict());
            mDataManager.saveTempData("PROVINCE_DINGWEI", location.getProvince());
            //街道
            mDataManager.saveTempData("STREET_DINGWEI", location.getStreet());
            ZnzLog.e("location.getLatitude()---->" + location.getLatitude());
            ZnzLog.e("location.getLongitude()---->" + location.getLongitude());
            ZnzLog.e("location.getCity()---->" + location.getCity());
            ZnzLog.e("location.getCityCode()---->" + location.getCityCode());
            ZnzLog.e("location.getDistrict()---->" + location.getDistrict());

        }
    }

}
