/*
 * Lets the user edit a profile (avatar, nickname, sex, birthday, liked tag and home city) and save
 * it to the server. initializeView fills the controls from values kept under keys in mDataManager.
 * The avatar and birthday are changed here, through a photo picker followed by an upload and
 * through a date picker. The city and tag are chosen on other screens that pass their results back
 * through the static fields, which onResume copies into the text views. Saving validates the
 * fields, sends a map through updateUserInfo, and on success writes the values back under the same
 * keys, posts a refresh event and closes.
 */
package com.cyreto.quhuo.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.cyreto.compass.znzlibray.views.rowview.ZnzRowDescription;
import com.cyreto.compass.znzlibray.views.time.TimeSelector;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.ui.common.CitySelectAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑个人资料
 */
public class MineInfoCustomAct extends BaseAppActivity<UserModel> {
    /**
     * Shared with the screens this one opens; onResume copies sCityName and, when set, sLikeTagName into the
     * address and "like" fields. onDestroy clears only the city pair, so the tag pair carries over
     * to the next instance.
     */
    public static String sCityName;
    public static String sCityCode;
    public static String sLikeTagId;
    public static String sLikeTagName;

    private String lastParam = "";
    private String nextParam = "";
    /**
     * filePath holds the avatar path sent as head_img_path: the stored value at start, then the
     * server-returned path after each upload; save refuses to proceed while it is blank.
     */
    private String filePath;
    /**
     * selectSex is 0 for the man icon and 1 for the woman icon; save maps 0 to "1" and 1 to "2",
     * the codes stored under "sex".
     */
    private Integer selectSex;
    private String sex;
    private ArrayList<ZnzRowDescription> rowDescriptionList;


    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.et_birth)
    TextView etBirth;
    @Bind(R.id.et_name)
    TextView et_name;
    @Bind(R.id.iv_sex_man)
    ImageView iv_sex_man;
    @Bind(R.id.iv_sex_woman)
    ImageView iv_sex_woman;
    @Bind(R.id.et_address)
    TextView et_address;
    @Bind(R.id.et_desc)
    TextView et_desc;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_user_info};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
        // filePath starts from the stored avatar path, so a user who already has one can save
        // without uploading again.
        filePath = mDataManager.readTempData("head_img_path");
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeView() {
        rowDescriptionList = new ArrayList<>();
        // A stored "2" selects the woman icon; any other non-blank value, or none, selects the man
        // icon, so selectSex is set on every path. Example: a stored "2" gives selectSex 1, which
        // save turns back into "2"; a stored "0" gives 0, which is saved as "1".
        if (!StringUtil.isBlank(mDataManager.readTempData("sex"))) {
            if (mDataManager.readTempData("sex").equals("2")) {
                selectSex = 1;
                iv_sex_man.setImageResource(R.mipmap.ic_sex_man_unselect);
                iv_sex_woman.setImageResource(R.mipmap.ic_sex_woman_select);
            } else {
                selectSex = 0;
                iv_sex_man.setImageResource(R.mipmap.ic_sex_man_select);
                iv_sex_woman.setImageResource(R.mipmap.ic_sex_woman_unselect);
            }
        } else {
            selectSex = 0;
            iv_sex_man.setImageResource(R.mipmap.ic_sex_man_select);
            iv_sex_woman.setImageResource(R.mipmap.ic_sex_woman_unselect);
        }
        etBirth.setText(mDataManager.readTempData("birthDay"));
        if (!TextUtils.isEmpty(filePath)) {
            ivHeader.loadHeaderImage(filePath);
        }
        et_name.setText(mDataManager.readTempData("nick_name"));
        // sCityName is seeded from storage so that save sends the current city even if the user
        // never opens the city screen.
        sCityName = mDataManager.readTempData("city_name");
        et_address.setText(sCityName);
        et_desc.setText(mDataManager.readTempData("signature"));
        etBirth.setText(mDataManager.readTempData("birthDay"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler to this activity's views once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadDataFromServer() {
    }


    @Override
    public void onBackPressed() {
        // Leaves without saving; the edits are lost, because nothing is written to mDataManager
        // until the server accepts an update.
        finish();
    }

    /**
     * birthDay stays null until a date is picked; save then falls back to the text prefilled in
     * etBirth.
     */
    private String birthDay;

    @OnClick({R.id.iv_back, R.id.ivHeader, R.id.et_birth, R.id.et_address, R.id.et_desc, R.id.iv_sex_man, R.id.iv_sex_woman, R.id.tvBaoChun,R.id.iv_desc})
    public void onViewClicked(View view) {
        // The same bundle, with its fixed "type" extra, goes to whichever selection screen the
        // click opens.
        Bundle bundle = new Bundle();
        bundle.putString("type", "其他");
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivHeader:
                //点击头像
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {

                    @Override
                    public void onSuccess(List<String> filePathList) {
                        // Only the first picked path is uploaded; the shown avatar changes only
                        // after the upload succeeds, to the path in the response's "object" key.
                        final String fileUplaod = filePathList.get(0);
                        mModel.requestUploadImage(fileUplaod, new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                super.onSuccess(data);
                                filePath = data.getString("object");
                                ivHeader.loadHeaderImage(filePath);
                            }
                        });
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart() {

                    }
                }, true);
                break;
            case R.id.et_birth:
                TimeSelector timeSelector = new TimeSelector(activity, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String str) {
                        // A result of "error" leaves the previous birthday as it was. Accepted
                        // values are formatted yyyy-MM-dd, for example "1990-05-12", and lie
                        // between 1900-01-01 and the current time.
                        if (!str.equals("error")) {
                            etBirth.setText(str);
                            birthDay = str;
                        }
                    }
                }, "1900-01-01 00:00:00", TimeUtils.getNowTimeString());
                timeSelector.setTitle("请选择出生年月");//设置显示标题
                timeSelector.setMode(TimeSelector.MODE.YMD);//显示 年月日
                timeSelector.setIsLoop(true);//设置滚动循环
                timeSelector.setDefaultTimeNow(true);    //设置初始时间为当前
                timeSelector.setFormatOut("yyyy-MM-dd"); //设置输出格式
                timeSelector.show();
                break;
            case R.id.et_desc:
            case R.id.iv_desc:
                gotoActivity(MineLikeSelectTagActivity.class, bundle);
                break;
            case R.id.et_address:
                gotoActivity(CitySelectAct.class, bundle);
                break;
            case R.id.iv_sex_man:
                selectSex = 0;
                iv_sex_man.setImageResource(R.mipmap.ic_sex_man_select);
                iv_sex_woman.setImageResource(R.mipmap.ic_sex_woman_unselect);
                break;
            case R.id.iv_sex_woman:
                selectSex = 1;
                iv_sex_man.setImageResource(R.mipmap.ic_sex_man_unselect);
                iv_sex_woman.setImageResource(R.mipmap.ic_sex_woman_select);
                break;
            // The checks run in the order avatar, nickname, sex, birthday, liked tag, city; the
            // first blank one shows its toast and returns, so nothing is sent.
            case R.id.tvBaoChun:
                if (StringUtil.isBlank(birthDay)) {
                    // Without a newly picked date, the prefilled etBirth text counts as the
                    // birthday.
                    birthDay = etBirth.getText().toString().trim();
                }
                if (StringUtil.isBlank(filePath)) {
                    mDataManager.showToast("请上传头像");
                    return;
                }
                if (StringUtil.isBlank(et_name.getText().toString())) {
                    mDataManager.showToast("请输入昵称");
                    return;
                }
                if (selectSex == null) {
                    mDataManager.showToast("请选择性别");
                    return;
                }
                if (StringUtil.isBlank(birthDay)) {
                    mDataManager.showToast("请选择生日");
                    return;
                }
                if (StringUtil.isBlank(et_desc.getText().toString())) {
                    mDataManager.showToast("请选择本人喜欢");
                    return;
                }
                if (StringUtil.isBlank(et_address.getText().toString())) {
                    mDataManager.showToast("请选择常住地");
                    return;
                }
                // selectSex 0 (man) becomes "1"; 1 (woman) becomes "2".
                if (selectSex == 0) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                Map<String, String> maps = new HashMap<>();
                if (!StringUtil.isBlank(et_name.getText().toString())) {
                    maps.put("nick_name", et_name.getText().toString());
                }
                if (!StringUtil.isBlank(sex)) {
                    maps.put("sex", sex);
                }
                if (!StringUtil.isBlank(birthDay)) {
                    maps.put("birthday", birthDay);
                }
                // The city sent is the static name rather than the et_address text; onResume
                // copies the name into the view, which keeps the two equal.
                if (!StringUtil.isBlank(sCityName)) {
                    maps.put("city_name", sCityName);
                }
                // The tag id is sent only when a tag was picked; a prefilled signature has none.
                if (!StringUtil.isBlank(sLikeTagId)) {
                    maps.put("my_like", sLikeTagId);
                }
                if (!StringUtil.isBlank(filePath)) {
                    maps.put("head_img_path", filePath);
                }
                mModel.updateUserInfo(maps, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        // Local storage is overwritten only after the server accepts the update,
                        // so the next visit prefills the saved values; the tag name shown in
                        // et_desc is stored as the signature.
                        mDataManager.saveTempData("nick_name", et_name.getText().toString());
                        mDataManager.saveTempData("sex", sex);
                        mDataManager.saveTempData("birthDay", birthDay);
                        mDataManager.saveTempData("city_name", sCityName);
                        mDataManager.saveTempData("signature", et_desc.getText().toString());
                        if (!StringUtil.isBlank(filePath)) {
                            mDataManager.saveTempData("head_img_path", filePath);
                        }
                        // Posted before finish so that subscribers to REFRESH_USER_INFO can reload
                        // the user's details.
                        EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_USER_INFO));
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on return from the city and tag screens, picking up what they wrote; the tag
        // text is replaced only when a name is set, so a prefilled signature survives otherwise.
        et_address.setText(sCityName);
        if (!StringUtil.isBlank(sLikeTagName)) {
            et_desc.setText(sLikeTagName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sCityName = "";
        sCityCode = "";
    }
}
