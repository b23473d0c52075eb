/*
 * Collects the phone number for binding an account that signed in through a third-party login. It
 * takes login_type and open_id from the launching intent, checks the phone number on confirm, and
 * forwards all three to BindSecondAct. It closes itself when a FINISH_LAST_PAGE event arrives.
 */
package com.cyreto.quhuo.ui.login;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.event.EventFinish;
import com.cyreto.quhuo.event.EventTags;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1、"第三方登录：绑定手机号"
 */
public class BindFirstAct extends BaseAppActivity {

    @Bind(R.id.etPhone)
    EditText etPhone;
    /**
     * Both stay empty strings when the intent lacks the extra, so BindSecondAct always receives
     * the keys, even with empty values.
     */
    private String login_type = "";
    private String open_id = "";

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_bind_first, 1};
    }

    @Override
    protected void initializeVariate() {
        if (getIntent().hasExtra("login_type")) {
            login_type = getIntent().getStringExtra("login_type");
        }
        if (getIntent().hasExtra("open_id")) {
            open_id = getIntent().getStringExtra("open_id");
        }
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadDataFromServer() {

    }

    @OnClick(R.id.ivConfirm)
    public void onViewClicked() {
        if (StringUtil.isBlank(mDataManager.getValueFromView(etPhone))) {
            mDataManager.showToast("请输入手机号");
            return;
        }
        // Blankness is checked first so an empty field gets its own message; isMobile then rejects
        // text that is present but is not a valid mobile number.
        if (!StringUtil.isMobile(mDataManager.getValueFromView(etPhone))) {
            mDataManager.showToast("请输入正确的手机号");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("open_id", open_id);
        bundle.putString("login_type", login_type);
        bundle.putString("phone", mDataManager.getValueFromView(etPhone));
        gotoActivity(BindSecondAct.class, bundle);

    }

    /**
     * Runs on the main thread whatever thread posted the event. Flags other than FINISH_LAST_PAGE
     * are ignored, and events arrive only while this instance is registered with the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish event) {
        switch (event.getFlag()) {
            case EventTags.FINISH_LAST_PAGE:
                finish();
                break;
            default:
                break;
        }
    }
}
