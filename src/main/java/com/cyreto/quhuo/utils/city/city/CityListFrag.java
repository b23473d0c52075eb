package com.cyreto.quhuo.utils.city.city;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ZnzLog;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppFragment;
import com.cyreto.quhuo.db.DbManagerCtity;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.utils.city.adapter.CityAdapter;
import com.cyreto.quhuo.utils.city.bean.CityBean;
import com.cyreto.quhuo.utils.city.utils.CityComparator;
import com.cyreto.quhuo.view.FloatingBarItemDecoration;
import com.cyreto.quhuo.view.IndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

/**
 * City picker list. Rows come from the local city table, sorted by CityComparator, with the
 * location row always at index 0. The index bar jumps to each letter group.
 */
public class CityListFrag extends BaseAppFragment<UserModel> {
    private List<CityBean> dataList = new ArrayList<>();
    @Bind(R.id.rvCityList)
    RecyclerView rvCityList;
    @Bind(R.id.share_add_contact_sidebar)
    IndexBar indexBar;
    private PopupWindow mOperationInfoDialog;
    private View mLetterHintView;
    private CityAdapter adapter;
    private DbManagerCtity dbManager;
    /**
     * Maps a row position in dataList to the letter of the group that starts there. Insertion
     * order matches list order, which the index-bar search and the navigator letters rely on.
     */
    private LinkedHashMap<Integer, String> mHeaderList = new LinkedHashMap<>();
    private CityBean locationBean;
    private LocationClient mLocClient;

    /**
     * Not used for display; it is only passed on to AreaListActivity.
     */
    private String type ;

    public static CityListFrag newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CityListFrag fragment = new CityListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_city};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity,this);
        dbManager = DbManagerCtity.getInstance(activity);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        locationBean = new CityBean();
        locationBean.setF_pinyin("定位");
        // Falls back to the cached fix from the last onReceiveLocation. Otherwise the row shows a
        // placeholder, and the click handler matches that exact text to retry locating.
        if(StringUtil.isBlank(mDataManager.readTempData("CITY_DINGWEI")))
            locationBean.setName("无法定位位置，请手动选择");
        else {
            locationBean.setCode(mDataManager.readTempData("CITY_CODE_DINGWEI"));
            locationBean.setName(mDataManager.readTempData("CITY_DINGWEI"));
            locationBean.setParent_code_name(mDataManager.readTempData("PROVINCE_DINGWEI"));
            locationBean.setLat(mDataManager.readTempData("Latitude"));
            locationBean.setLng(mDataManager.readTempData("Longitude"));
        }

        mLocClient = new LocationClient(activity);
        mLocClient.registerLocationListener(new LocationListenner());
        initLocationOptions();
        //权限申请
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                // RxPermissions emits a single Boolean, which is true only if every requested
                // permission was granted.
                boolean isSetPermission = (Boolean) o;
                if (isSetPermission) {
                    mLocClient.start();
                }
            }
        });
        // Starts locating without waiting for the permission result. When permissions are granted,
        // start() is called a second time above.
        mLocClient.start();
    }

    public class LocationListenner extends BDAbstractLocationListener {
        @Override
        /**
         * 定位SDK监听函数
         */
        public void onReceiveLocation(BDLocation location) {
            // A null fix leaves the cache and the list untouched.
            if (location == null) {
                return;
            }
            // Cached so the next instance can fill locationBean in initializeVariate before any
            // new fix arrives.
            mDataManager.saveTempData("Latitude",location.getLatitude() +"");
            mDataManager.saveTempData("Longitude",location.getLongitude() +"");
            mDataManager.saveTempData("CITY_DINGWEI",location.getCity());
            mDataManager.saveTempData("CITY_CODE_DINGWEI",location.getCityCode());
            mDataManager.saveTempData("AREA_DINGWEI",location.getDistrict());
            mDataManager.saveTempData("PROVINCE_DINGWEI",location.getProvince());
            mDataManager.saveTempData("STREET_DINGWEI",location.getStreet());
            ZnzLog.e("locationBean.getLatitude()---->" + location.getLatitude());
            ZnzLog.e("locationBean.getLongitude()---->" + location.getLongitude());
            ZnzLog.e("locationBean.getCity()---->" + location.getCity());
            ZnzLog.e("locationBean.getCityCode()---->" + location.getCityCode());
            ZnzLog.e("locationBean.getDistrict()---->" + location.getDistrict());
            ZnzLog.e("locationBean.getProvince()---->" + location.getProvince());
            locationBean.setCode(mDataManager.readTempData("CITY_CODE_DINGWEI"));
            locationBean.setName(mDataManager.readTempData("CITY_DINGWEI"));
            locationBean.setParent_code_name(mDataManager.readTempData("PROVINCE_DINGWEI"));
            locationBean.setLat(mDataManager.readTempData("Latitude"));
            locationBean.setLng(mDataManager.readTempData("Longitude"));
            // locationBean is the same object that sits at index 0, so a rebuild is enough to show
            // the new city.
            loadDataFromServer();
        }
    }
    private void initLocationOptions() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        // A span of 0 asks the SDK for one fix per start() call rather than periodic updates.
        option.setScanSpan(0);//设置发起定位请求的间隔时间为0
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true);//打开GPS
        option.setIsNeedLocationDescribe(true);
        option.setEnableSimulateGps(false);//返回的定位结果是否是模拟gps mock的数据，是否需要对mock数据点做剔除，true为不需要剔除
        mLocClient.setLocOption(option);
    }
    @Override protected void initializeView() {
        adapter = new CityAdapter(dataList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rvCityList.setLayoutManager(linearLayoutManager);
        rvCityList.addItemDecoration(new FloatingBarItemDecoration(activity, mHeaderList));
        rvCityList.setAdapter(adapter);
        indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                showLetterHintDialog(letter);
                // Scans headers in list order and scrolls to the first group whose letter matches
                // exactly. A letter with no group does not scroll.
                Set<Integer> integers = mHeaderList.keySet();
                Iterator<Integer> iterator = integers.iterator();
                while (iterator.hasNext()) {
                    Integer next = iterator.next();
                    String value = mHeaderList.get(next);
                    if (value.equals(letter)) {
                        linearLayoutManager.scrollToPositionWithOffset(next, 0);
                        break;
                    }
                }
            }

            @Override public void onTouchingStart(String letter) {
                showLetterHintDialog(letter);
            }

            @Override public void onTouchingEnd(String letter) {
                hideLetterHintDialog();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the placeholder row retries locating instead of opening the area list.
                if(dataList.get(position).getName().equals("无法定位位置，请手动选择")){
                    mLocClient.start();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("parent_code", dataList.get(position).getCode());
                    bundle.putString("parent_name", dataList.get(position).getName());
                    bundle.putString("type", type);
                    gotoActivity(AreaListActivity.class,bundle);
                }
            }
        });
    }

    /**
     * Rebuilds the whole list. For example, sorted cities with letters A, B, B give rows [定位, A,
     * B, B] and headers {0:"定位", 1:"A", 2:"B"}.
     */
    @Override protected void loadDataFromServer() {
        if (!dataList.isEmpty()) {
            dataList.clear();
        }
        dataList.addAll(dbManager.queryListFromDB());
        Collections.sort(dataList, new CityComparator());
        // Inserted after sorting so the comparator never moves the location row.
        dataList.add(0,locationBean);
        addHeaderToList(0, dataList.get(0).getF_pinyin());
        for (int i = 1; i < dataList.size(); i++) {
            // A header is added only where the letter changes from the previous row, ignoring
            // case.
            if (!dataList.get(i - 1).getF_pinyin().equalsIgnoreCase(dataList.get(i).getF_pinyin())) {
                addHeaderToList(i, dataList.get(i).getF_pinyin());
            }
        }
        // The index bar shows exactly the header letters, in list order.
        indexBar.setNavigators(new ArrayList<>(mHeaderList.values()));
        adapter.notifyDataSetChanged();
    }

    private void addHeaderToList(int position, String pinyin) {
        mHeaderList.put(position, pinyin);
    }

    @Override protected void initializeNavigation() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view that the base class inflated.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override public void onDestroyView() {
        // A fix still to come would rebuild the list into views that are gone; each new view
        // starts locating again in initializeVariate.
        mLocClient.stop();
        super.onDestroyView();
        // Nulls the bound views so they are not used after the view is gone.
        ButterKnife.unbind(this);
    }

    private void showLetterHintDialog(String hintLetter) {
        // The popup is created once and reused. Only the text changes per letter.
        if (mOperationInfoDialog == null) {
            mLetterHintView = getLayoutInflater().inflate(R.layout.contact_dialog_letter_hint, null);
            mOperationInfoDialog = new PopupWindow(mLetterHintView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mOperationInfoDialog.setOutsideTouchable(true);
        }
        TextView hintTextView = (TextView) mLetterHintView.findViewById(R.id.dialog_letter_hint_textview);
        hintTextView.setText(hintLetter);
        // Shown via post so showAtLocation runs after the current message, once the decor view can
        // host the popup.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override public void run() {
                mOperationInfoDialog.showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content),
                        Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Relies on showLetterHintDialog having run first. Before that, the popup is still null.
     */
    private void hideLetterHintDialog() {
        mOperationInfoDialog.dismiss();
    }

}
