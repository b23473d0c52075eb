/*
 * Runs a membership purchase screen. It loads the VIP plans into a list whose footer holds an
 * intro text, a payment-method radio group and a submit button. Tapping a plan makes it the only
 * checked one. Submit creates an order for the checked plan, then asks the server for Alipay or
 * WeChat Pay parameters according to pay_type. An Alipay success arrives through its callback and
 * a WeChat success arrives as an EventPay on the event bus. Both end in resetVipStatus, which
 * reports the stored order_code and then opens the home tab.
 */
package com.cyreto.quhuo.ui.pay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzpay.alipay.AliPayUtil;
import com.cyreto.compass.znzpay.wxpay.WXPayUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.PayMoneyAdapter;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.CategoryBean;
import com.cyreto.quhuo.bean.PayBean;
import com.cyreto.quhuo.bean.VipProductBean;
import com.cyreto.quhuo.bean.WXPayBean;
import com.cyreto.quhuo.event.EventPay;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.ui.TabHomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayAct extends BaseAppActivity<UserModel> {

    @Bind(R.id.rvCommonRefresh)
    RecyclerView rvCommonRefresh;

    private PayMoneyAdapter adapter;
    private List<PayBean> dataList = new ArrayList<>();
    private View footerView;
    private TextView tvIntro;
    /**
     * Payment channel, where "0" means Alipay and "1" means WeChat Pay. It starts as Alipay and
     * only the radio group listener changes it.
     */
    String pay_type = "0";
    /**
     * Id of the selected plan. It is set to the first plan after loading and again on each tap,
     * and submit is refused while it is blank.
     */
    private String id;
    /**
     * Quantity sent with the order, copied from the checked plan at submit time; it stays 0 until
     * a checked plan is found.
     */
    private int number;
    /**
     * Order code from the last successful requestAddPay. resetVipStatus sends it, so it is stored
     * before either payment channel is started.
     */
    String order_code;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_pay, 1};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("支付");
    }

    @Override
    protected void initializeView() {
        adapter = new PayMoneyAdapter(dataList);
        rvCommonRefresh.setLayoutManager(new LinearLayoutManager(activity));
        rvCommonRefresh.setAdapter(adapter);
        // Keeps a single selection: every plan is unchecked first, then the tapped one is checked,
        // and the whole list is redrawn so the old check mark disappears.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PayBean info = dataList.get(position);
            id = info.getId();
            for (PayBean payBean : dataList) {
                payBean.setChecked(false);
            }
            info.setChecked(true);
            adapter.notifyDataSetChanged();
        });
        // The footer is inflated once and added after the plan rows, so its views are looked up in
        // footerView rather than in the activity layout.
        footerView = View.inflate(activity, R.layout.include_pay, null);
        adapter.addFooterView(footerView);
        tvIntro = bindViewById(footerView, R.id.tvIntro);
        RadioGroup rgPayMethod = bindViewById(footerView, R.id.rgPayMethod);
        rgPayMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the checked button from the group rather than from the i argument. An id
                // that matches neither button leaves pay_type unchanged.
                int id = radioGroup.getCheckedRadioButtonId();
                switch (id) {
                    case R.id.rbWinxin:
                        pay_type = "1";
                        break;
                    case R.id.rbZhifubao:
                        pay_type = "0";
                        break;
                }
            }
        });
        TextView tvSubmit = bindViewById(footerView, R.id.tvSubmit);
        tvSubmit.setOnClickListener(view -> {
            if (StringUtil.isBlank(id)) {
                mDataManager.showToast("请选择会员期限");
                return;
            }
            // Takes the id and number from the first checked plan. If none is checked, the id from
            // the last tap or load stays and number keeps its previous value.
            for (PayBean payBean : dataList) {
                if(payBean.isChecked()){
                    id = payBean.getId();
                    number = payBean.getNumber();
                    break;
                }
            }
            Map<String, String> map = new HashMap();
            map.put("id", id);
            map.put("number", "" + number);
            mModel.requestAddPay(map, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject object) {
                    super.onSuccess(object);
                    // The server wraps the created order in an "object" string. Its order code is
                    // stored before payment starts, because the later success path reads
                    // order_code.
                    String object1 = object.getString("object");
                    VipProductBean info = JSON.parseObject(object1, VipProductBean.class);
                    order_code = info.getOrder_code();
                    // Chooses the channel that was selected when the server answered, not when
                    // submit was pressed.
                    switch (pay_type){
                        case "0":
                            requestAliPayParams(info.getOrder_code());
                            break;
                        case "1":
                            requestWxPayParams(info.getOrder_code());
                            break;
                    }
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                }
            });
        });
    }

    @Override
    protected void loadDataFromServer() {
        HashMap<String, String> map = new HashMap();
        mModel.requestVipList(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                String object1 = object.getString("object");
                // Clears and refills the same list object that was passed to the adapter and that
                // the click handlers read, instead of assigning a new list.
                dataList.clear();
                dataList.addAll(JSONArray.parseArray(object1, PayBean.class));
                // Preselects the first plan so submit works without a tap. For plans [A, B], id
                // becomes A's id, A is checked and A's number is set to 1.
                if (!dataList.isEmpty()) {
                    id = dataList.get(0).getId();
                    dataList.get(0).setChecked(true);
                    dataList.get(0).setNumber(1);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
        Map<String, String> map1 = new HashMap();
        // Requests category type "2", page 1, up to 100 entries. Only the first entry's content is
        // used, as the footer intro text.
        map1.put("type", "2");
        map1.put("page", "1");
        map1.put("limit", "100");
        mModel.requestCategoryList(map1, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                categoryAllList.clear();
                categoryAllList.addAll(JSON.parseArray(object.getString("object"), CategoryBean.class));
                if (!categoryAllList.isEmpty()) {
                    tvIntro.setText(categoryAllList.get(0).getContent());
                }
            }
        });
    }

    /**
     * Categories from the last request, replaced on each success; only the first entry is shown.
     */
    private List<CategoryBean> categoryAllList = new ArrayList<>();

    final void requestWxPayParams(String orderCodeStr) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("orderCode", orderCodeStr);
        requestParams.put("t", "APP");
        mModel.requestWeixinPay(requestParams, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                String objectStr = jsonObject.getString("object");
                WXPayBean info = JSON.parseObject(objectStr, WXPayBean.class);
                // Copies each field of the server's WXPayBean into a string map under the keys
                // passed to WXPayUtil.startWXPay.
                Map<String, String> params = new HashMap<>();
                params.put("appid", info.getAppid());
                params.put("msg", info.getMsg());
                params.put("nonceStr", info.getNonceStr());
                params.put("out_trade_no", info.getOut_trade_no());
                params.put("packageStr", info.getPackageStr());
                params.put("partnerid", info.getPartnerid());
                params.put("paySign", info.getPaySign());
                params.put("prepayid", info.getPrepayid());
                params.put("status", info.getStatus());
                params.put("timeStamp", info.getTimeStamp());
                // The WeChat result is not handled here. A PAY_WX_SUCCESS event received by
                // onMessageEvent is what triggers resetVipStatus.
                WXPayUtil.getInstance(activity).startWXPay(params);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }

    final void requestAliPayParams(String orderCodeStr) {
        Map<String, String> params1 = new HashMap<>();
        params1.put("orderCode", orderCodeStr);
        mModel.requestAliPay(params1, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                // The "object" string goes unchanged to AliPayUtil as the payment order info.
                String info = object.getString("object");
                AliPayUtil.getInstance(activity).startAliPay(info, payResult -> {
                    // Matches the result text exactly. Only the success text leads to
                    // resetVipStatus, and the cancel and failure branches take no action.
                    if("支付成功".equals(payResult)){
                        resetVipStatus();
                    }else if("支付取消".equals(payResult)){

                    }else if("支付失败".equals(payResult)){

                    }
                });
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and is undone in onDestroy, so this activity
        // receives bus events only while it exists.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    /**
     * Delivered on the main thread, so resetVipStatus and the navigation it starts run there. Any
     * flag other than PAY_WX_SUCCESS is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPay event) {
        if (event.getFlag() == EventTags.PAY_WX_SUCCESS) {
            resetVipStatus();
        }
    }
    public void resetVipStatus() {
        Map<String, String> params1 = new HashMap<>();
        // Reports state "1" for the order stored by the last successful submit. If no order was
        // created, order_code is still null.
        params1.put("state", "1");
        params1.put("order_code", order_code);
        mModel.requestVipStatus(params1, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                // Navigates only after the server accepts the status update. On failure the user
                // stays on this screen.
                gotoActivity(TabHomeActivity.class);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }
}
