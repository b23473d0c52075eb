/*
 * Screen for moving an account to a new phone number, checked with a verification code requested
 * for the current number. The current number comes from the "phone" intent extra and is shown in
 * tvPhone. A code request of type "2" goes out when data loading starts, and a successful response
 * starts a 60-second countdown on tvTime that keeps it unclickable while it runs. Confirm checks
 * the code and the new number locally, then calls resetPhone and, on success, moves to the login
 * screen. mModel, phone and timer are set up in the initialize methods and shared by the
 * callbacks.
 */
package com.cyreto.quhuo.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.model.UserModel;

import java.util.HashMap;
import java.util.Map;

public class UpdatePhoneAct extends BaseAppActivity<UserModel>{

    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.etPhoneNew)
    EditText etPhoneNew;
    @Bind(R.id.ivConfirm)
    ImageView ivConfirm;

    private String phone;
    private CountDownTimer timer;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_update_phone, 4};
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeVariate() {
        // Without the extra, phone stays null, and that null is what tvPhone and both request maps
        // receive.
        if (getIntent().hasExtra("phone")) {
            phone = getIntent().getStringExtra("phone");
        }
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeView() {
        mDataManager.setValueToView(tvPhone,phone);
        mDataManager.toggleInputSoft();
        // Counts down 60 s in 1 s steps, and the integer division truncates: 45 300 ms left shows
        // "45s". Each tick keeps tvTime unclickable, and onFinish re-enables it with the resend
        // text in red.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setClickable(false);
                mDataManager.setValueToView(tvTime, millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvTime.setClickable(true);
                mDataManager.setValueToView(tvTime, "重新发送");
                tvTime.setTextColor(mDataManager.getColor(R.color.red));
            }
        };
    }

    @Override
    protected void loadDataFromServer() {
        // Needs mModel from initializeVariate, and the success callback needs timer from
        // initializeView.
        getCode();
    }

    private void getCode(){
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "2");
        mModel.getCode(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The countdown starts only after the server accepts the request, so a failed
                // request leaves tvTime clickable for another try.
                tvTime.setTextColor(mDataManager.getColor(R.color.text_color));
                timer.start();
                JSON.parseObject(jsonObject.getString("object"));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating tvTime after the screen is gone. timer is still
        // null if initializeView never ran.
        if (timer != null)
            timer.cancel();
    }

    @OnClick({R.id.tvTime, R.id.ivConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTime:
                getCode();
                break;
            case R.id.ivConfirm:
                // The checks run in order and stop at the first failure, each with its own toast:
                // empty code, empty new number, then a number that StringUtil.isMobile rejects.
                if (StringUtil.isBlank(mDataManager.getValueFromView(etCode))) {
                    mDataManager.showToast("请输入验证码");
                    break;
                }
                if (StringUtil.isBlank(mDataManager.getValueFromView(etPhoneNew))) {
                    mDataManager.showToast("请输入新手机号");
                    break;
                }
                if (!StringUtil.isMobile(mDataManager.getValueFromView(etPhoneNew))) {
                    mDataManager.showToast("请输入正确的手机号");
                    break;
                }
                Map<String, String> map = new HashMap<>();
                map.put("phone", phone);
                map.put("new_phone", mDataManager.getValueFromView(etPhoneNew));
                // The old number, the new number and the entered code go out together, and the
                // code travels under the key vstatus.
                map.put("vstatus", mDataManager.getValueFromView(etCode));
                mModel.resetPhone(map, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        gotoActivityWithClearStack(LoginAct.class);
                    }
                });
                break;
        }
    }
}
