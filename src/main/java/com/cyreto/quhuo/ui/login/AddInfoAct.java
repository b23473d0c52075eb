/*
 * Completes a user's profile after login with a header photo, nickname, sex and birthday. Picking
 * a photo uploads it at once and keeps the server-returned path in filePath. The date picker fills
 * birthDay, and the two sex images toggle sex between "1" and "2". Confirm checks the fields and
 * sends them through UserModel.updateUserInfo; on success it stores them locally, marks the user
 * as logged in and opens TabHomeActivity. Skip in the toolbar and the next text also set is_login
 * and open TabHomeActivity, but save no profile data.
 */
package com.cyreto.quhuo.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.time.TimeSelector;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.event.EventFinish;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.ui.TabHomeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 1、"先去完善个人信息"
 */
public class AddInfoAct extends BaseAppActivity<UserModel> {


    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    @Bind(R.id.ivMan)
    ImageView ivMan;
    @Bind(R.id.ivWoman)
    ImageView ivWoman;
    @Bind(R.id.etNickName)
    EditText etNickName;
    /**
     * Starts as "1", the value the man image sets, so a user who never taps a sex image submits
     * "1".
     */
    private String sex = "1";

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_add_info, 4};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void initializeNavigation() {
        znzToolBar.setNavRightText("跳过");
        znzToolBar.setOnNavRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the same EventFinish flag as a successful confirm before leaving, so
                // listeners for that flag see skip and confirm alike; the tvNext path does not
                // post it.
                EventBus.getDefault().post(new EventFinish<>(1029));
                mDataManager.saveBooleanTempData("is_login", true);
                gotoActivity(TabHomeActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the current content, so this must run after the layout
        // is in place; the @Bind fields stay null until it does.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadDataFromServer() {

    }

    /**
     * birthDay holds the date part picked in the dialog and filePath the path returned by a
     * successful upload; both stay null until the user picks a date or an upload succeeds.
     */
    private String birthDay;
    private String filePath;

    @OnClick({R.id.ivConfirm, R.id.ivHeader, R.id.tvBirthday, R.id.ivMan, R.id.ivWoman, R.id.tvNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivConfirm:
                // Returns with no message only when birthday, sex and nickname are all blank.
                // Otherwise the checks below run in order, header photo first, and stop at the
                // first missing field with a toast.
                if (StringUtil.isBlank(birthDay) && StringUtil.isBlank(sex) && StringUtil.isBlank(mDataManager.getValueFromView(etNickName))) {
                    return;
                }
                if (StringUtil.isBlank(filePath)) {
                    mDataManager.showToast("请上传头像");
                    return;
                }
                if (StringUtil.isBlank(mDataManager.getValueFromView(etNickName))) {
                    mDataManager.showToast("请输入昵称");
                    return;
                }
                if (StringUtil.isBlank(sex)) {
                    mDataManager.showToast("请选择性别");
                    return;
                }
                if (StringUtil.isBlank(birthDay)) {
                    mDataManager.showToast("请选择生日");
                    return;
                }

                Map<String, String> params = new HashMap<>();
                if (!StringUtil.isBlank(mDataManager.getValueFromView(etNickName))) {
                    params.put("nick_name", mDataManager.getValueFromView(etNickName));
                }
                if (!StringUtil.isBlank(sex)) {
                    params.put("sex", sex);
                }
                if (!StringUtil.isBlank(birthDay)) {
                    params.put("birthday", birthDay);
                }
                if (!StringUtil.isBlank(filePath)) {
                    params.put("head_img_path", filePath);
                }
                // Only the success callback is overridden. On success the sent values are also
                // cached in local temp data under the same keys, except birthday, which is stored
                // as birthDay.
                mModel.updateUserInfo(params, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject resultBean) {
                        super.onSuccess(resultBean);
                        EventBus.getDefault().post(new EventFinish<>(1029));
                        mDataManager.saveBooleanTempData("is_login", true);
                        if (!StringUtil.isBlank(mDataManager.getValueFromView(etNickName))) {
                            mDataManager.saveTempData("nick_name", mDataManager.getValueFromView(etNickName));
                        }
                        if (!StringUtil.isBlank(sex)) {
                            mDataManager.saveTempData("sex", sex);
                        }
                        if (!StringUtil.isBlank(birthDay)) {
                            mDataManager.saveTempData("birthDay", birthDay);
                        }
                        if (!StringUtil.isBlank(filePath)) {
                            mDataManager.saveTempData("head_img_path", filePath);
                        }
                        gotoActivity(TabHomeActivity.class);
                        finish();
                    }
                });
                break;
            case R.id.ivHeader:
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<String> photoList) {
                        // Only the first selected path is uploaded, so the callback expects a
                        // non-empty list. The header image and filePath change only after the
                        // upload succeeds; a failed upload leaves the previous photo and path in
                        // place.
                        mModel.requestUploadImage(photoList.get(0), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject resultBean) {
                                super.onSuccess(resultBean);
                                // The upload response carries the stored image path under the
                                // "object" key. That path, not the local file, is what confirm
                                // later sends as head_img_path.
                                filePath = resultBean.getString("object");
                                ivHeader.loadHeaderImage(filePath);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish() {

                    }
                }, true);
                break;
            case R.id.tvBirthday:
                TimeSelector timeSelector = new TimeSelector(activity,
                        new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                // A result of "error" is ignored, leaving both the shown text and
                                // birthDay unchanged.
                                if (!time.equals("error")) {
                                    mDataManager.setValueToView(tvBirthday, time);
                                    // Keeps only the text before the first space, so a value with
                                    // a time part is cut down to its date. With the yyyy-MM-dd
                                    // output format there is no space, and the value is kept
                                    // whole.
                                    birthDay = time.split(" ")[0];
                                }
                            }
                        },
                        "1900-01-01 00:00:00",
                        TimeUtils.getNowTimeString());
                timeSelector.setTitle("请选择出生年月");
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setIsLoop(true);
                timeSelector.setIsAfterNow(true);
                timeSelector.setDefaultTimeNow(true);
                timeSelector.setFormatOut("yyyy-MM-dd");
                timeSelector.setFormatYMDH();
                timeSelector.show();
                break;
            case R.id.ivMan:
                // The selected image gets a white background and the other a transparent one, so
                // only one looks selected at a time.
                ivMan.setBackgroundColor(mDataManager.getColor(R.color.white));
                ivWoman.setBackgroundColor(mDataManager.getColor(R.color.trans));
                sex = "1";
                break;
            case R.id.ivWoman:
                ivMan.setBackgroundColor(mDataManager.getColor(R.color.trans));
                ivWoman.setBackgroundColor(mDataManager.getColor(R.color.white));
                sex = "2";
                break;
            case R.id.tvNext:
                mDataManager.saveBooleanTempData("is_login", true);
                gotoActivity(TabHomeActivity.class);
                finish();
                break;
            default:
                break;
        }
    }
}
