/*
 * Feedback screen where the user types text and taps submit to send it to the server through
 * UserModel. initializeVariate creates the model that onViewClicked later uses. onCreate binds the
 * annotated views with ButterKnife, which also connects the submit click. On a successful response
 * the screen shows a confirmation toast and closes itself.
 */
package com.cyreto.quhuo.ui.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.model.UserModel;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAct extends BaseAppActivity<UserModel> {


    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_feedback, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("用户反馈");
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // Blank input shows a prompt toast and returns, so no request is sent.
        if (StringUtil.isBlank(mDataManager.getValueFromView(etContent))) {
            mDataManager.showToast("请输入反馈内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The text is read from the view again rather than reused from the check, so it is sent
        // under the single key content.
        map.put("content", mDataManager.getValueFromView(etContent));
        mModel.requestFeedback(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Only success is handled here. On any other outcome finish is not called, so the
                // typed text stays for another attempt.
                super.onSuccess(jsonObject);
                mDataManager.showToast("反馈成功");
                finish();
            }
        });
    }
}
