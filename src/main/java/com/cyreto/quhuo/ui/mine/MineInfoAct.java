/*
 * Shows an editable profile form of six rows filled from locally stored temp data, and lets the
 * user change the nickname, sex, birthday, region, signature and avatar. On save it sends only the
 * non-blank values to the server, then writes them back to temp data. Rows are addressed by fixed
 * positions (0 nickname, 1 phone, 2 sex, 3 birthday, 4 region, 5 signature), while the sex,
 * birthDay and filePath fields hold the values that are submitted for those items. A region change
 * arrives as an EventRefresh with the REFRESH_CITY flag, which is why the activity registers for
 * events in onCreate and unregisters in onDestroy. Saving and going back both compare the stored
 * values with the form's values to decide whether the screen can close at once.
 */
package com.cyreto.quhuo.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIActionSheetDialog;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.rowview.ZnzRowDescription;
import com.cyreto.compass.znzlibray.views.rowview.ZnzRowGroupView;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineInfoAct extends BaseAppActivity<UserModel> {

    @Bind(R.id.commonRowGroup)
    ZnzRowGroupView commonRowGroup;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;

    /**
     * Positions in this list are hard-coded throughout the class, so inserting or reordering a row
     * changes which value is shown, compared and submitted for sex (2), birthday (3), region (4)
     * and signature (5).
     */
    private ArrayList<ZnzRowDescription> rowDescriptionList;
    /**
     * Server code for sex: "1" for 男 and "2" for 女. It is set from the picker position plus one,
     * or from stored data.
     */
    private String sex;
    /**
     * Date part of the chosen birthday, sent under the request key "birthday".
     */
    private String birthDay;
    /**
     * Avatar path. It starts as the stored head_img_path and is replaced by the server's "object"
     * value after an upload; it is saved locally only after a successful save.
     */
    private String filePath;
    private String city_name;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_mine_info};
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeVariate() {
        // filePath is preloaded so that an untouched avatar compares equal in the change check.
        mModel = new UserModel(activity, this);
        filePath = mDataManager.readTempData("head_img_path");
    }

    @Override
    protected void initializeView() {
        rowDescriptionList = new ArrayList<>();
        // Row 0 is an editable text row; whatever the user types is read back through getValue
        // when saving.
        rowDescriptionList.add(new ZnzRowDescription.Builder()
                .withTitle("昵称")
                .withTitleColor(mDataManager.getColor(R.color.gray30))
                .withValue(mDataManager.readTempData("nick_name"))
                .withRowMode(ZnzRowDescription.MODE_EDIT)
                .withHint("请输入昵称")
                .withEnableAlignLeft(true)
                .build());
        // Row 1 shows the phone number with an empty click handler, so it is display-only and
        // never submitted.
        rowDescriptionList.add(new ZnzRowDescription.Builder()
                .withTitle("手机号")
                .withTitleColor(mDataManager.getColor(R.color.gray30))
                .withValue(mDataManager.readTempData("phone"))
                .withEnableAlignLeft(true)
                .withOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder()
                .withTitle("性别")
                .withEnableAlignLeft(true)
                .withTitleColor(mDataManager.getColor(R.color.gray30))
                .withHint("点击选择性别")
                .withOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        List<String> list = new ArrayList<>();
                        list.add("男");
                        list.add("女");
                        new UIActionSheetDialog(activity).builder()
                                .addSheetItemList(list, null, new UIActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        // For example, picking 女 (position 1) shows 女 in row 2 and
                                        // sets sex to "2".
                                        rowDescriptionList.get(2).setValue(list.get(position));
                                        commonRowGroup.notifyDataChanged(rowDescriptionList);
                                        sex = position + 1 + "";
                                    }
                                }).show();

                    }
                })
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder()
                .withTitle("生日")
                .withHint("点击选择生日")
                .withEnableAlignLeft(true)
                .withTitleColor(mDataManager.getColor(R.color.gray30))
                .withValue(mDataManager.readTempData("birthDay"))
                .withOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Selectable dates run from 1900-01-01 to the current time. The handler
                        // ignores the result "error" and leaves the row and birthDay unchanged.
                        TimeSelector timeSelector = new TimeSelector(activity, new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                if (!time.equals("error")) {
                                    rowDescriptionList.get(3).setValue(time);
                                    commonRowGroup.notifyDataChanged(rowDescriptionList);
                                    // Only the text before the first space is kept, so "1990-05-01
                                    // 00:00:00" gives "1990-05-01"; a value with no space is kept
                                    // whole. Row 3 shows the full string.
                                    birthDay = time.split(" ")[0];
                                }
                            }
                        }, "1900-01-01 00:00:00", TimeUtils.getNowTimeString());
                        timeSelector.setTitle("请选择出生年月");
                        timeSelector.setMode(TimeSelector.MODE.YMD);
                        timeSelector.setIsLoop(true);
                        timeSelector.setIsAfterNow(true);
                        timeSelector.setDefaultTimeNow(true);
                        timeSelector.setFormatOut("yyyy-MM-dd");
                        timeSelector.show();
                    }
                })
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder()
                .withTitle("所在地区")
                .withTitleColor(mDataManager.getColor(R.color.gray30))
                .withHint("点击选择地区")
                .withEnableAlignLeft(true)
                .withValue(mDataManager.readTempData("city_name"))
                .withOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chosen city does not come back as an activity result; it arrives
                        // later in onMessageEvent.
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "编辑");
                        gotoActivity(CitySelectAct.class, bundle);
                    }
                })
                .build());
        // Row 5 is a multiline editable row; its empty click handler adds no behaviour.
        rowDescriptionList.add(new ZnzRowDescription.Builder()
                .withTitle("个性签名")
                .withTitleColor(mDataManager.getColor(R.color.gray30))
                .withHint("本宝宝暂时还没想到个性的签名")
                .withRowMode(ZnzRowDescription.MODE_EDIT_MULTILINE)
                .withEnableAlignLeft(true)
                .withValue(mDataManager.readTempData("signature"))
                .withOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .build());
        // A stored "2" shows 女 and any other non-blank value shows 男, while a blank value leaves
        // the row empty. This only sets the display; the sex field is seeded separately below.
        if (!StringUtil.isBlank(mDataManager.readTempData("sex"))) {
            if (mDataManager.readTempData("sex").equals("2")) {
                rowDescriptionList.get(2).setValue("女");
            } else {
                rowDescriptionList.get(2).setValue("男");
            }
        } else {
            rowDescriptionList.get(2).setValue("");
        }
        // Seeding these fields from storage makes the change check in save and back start out
        // equal to the stored values.
        birthDay = mDataManager.readTempData("birthDay");
        sex = mDataManager.readTempData("sex");
        // Pushes the completed list to the group view so it renders every row with its value.
        commonRowGroup.notifyDataChanged(rowDescriptionList);
        ivHeader.loadHeaderImage(mDataManager.readTempData("head_img_path"));
    }

    @Override
    protected void loadDataFromServer() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before registration, so commonRowGroup is already set when a region
        // event is delivered.
        ButterKnife.bind(this);
        EventManager.register(this);
    }

    @OnClick({R.id.ivHeader, R.id.llBack, R.id.tvBaoChun})
    public void onViewClicked(View view) {
        // One handler serves all three ids wired by the view binder.
        switch (view.getId()) {
            case R.id.ivHeader:
                // Asks for a single photo. Only onSuccess acts; the other callbacks leave the form
                // unchanged.
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        // Uploads the first selected path. On success the returned "object"
                        // becomes filePath and is displayed at once, but it is written to temp
                        // data only when a save succeeds.
                        mModel.requestUploadImage(list.get(0), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject resultJson) {
                                super.onSuccess(resultJson);
                                filePath = resultJson.getString("object");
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
            case R.id.llBack:
                finish();
                break;
            case R.id.tvBaoChun:
                // Only non-blank values go into the map, so a cleared field is left out of the
                // request rather than sent empty.
                Map<String, String> map = new HashMap<>();
                if (!StringUtil.isBlank(rowDescriptionList.get(0).getValue())) {
                    map.put("nick_name", rowDescriptionList.get(0).getValue());
                }
                if (!StringUtil.isBlank(sex)) {
                    map.put("sex", sex);
                }
                if (!StringUtil.isBlank(birthDay)) {
                    map.put("birthday", birthDay);
                }
                if (!StringUtil.isBlank(rowDescriptionList.get(4).getValue())) {
                    map.put("city_name", rowDescriptionList.get(4).getValue());
                }
                if (!StringUtil.isBlank(rowDescriptionList.get(5).getValue())) {
                    map.put("signature", rowDescriptionList.get(5).getValue());
                }
                if (!StringUtil.isBlank(filePath)) {
                    map.put("head_img_path", filePath);
                }
                // Joins the six stored values and the six current values in the same order and
                // compares the two strings. For example, if only sex changed from "1" to "2", the
                // strings differ and the update request is sent. Otherwise the screen just closes.
                if ((mDataManager.readTempData("nick_name") + mDataManager.readTempData("sex") +
                        mDataManager.readTempData("birthDay") + mDataManager.readTempData("city_name")
                        + mDataManager.readTempData("signature") + mDataManager.readTempData("head_img_path"))
                        .equals(rowDescriptionList.get(0).getValue() + sex + birthDay + rowDescriptionList.get(4).getValue()
                                + rowDescriptionList.get(5).getValue() + filePath)) {
                    finish();
                } else {
                    // Nothing is stored and the screen stays open unless the request succeeds. On
                    // success the current values replace the temp data, so the next visit and the
                    // change check see them. REFRESH_USER_INFO is then posted so that other
                    // subscribers can reload.
                    mModel.updateUserInfo(map, new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject resultJson) {
                            super.onSuccess(resultJson);
                            mDataManager.saveTempData("nick_name", rowDescriptionList.get(0).getValue());
                            mDataManager.saveTempData("sex", sex);
                            mDataManager.saveTempData("birthDay", birthDay);
                            mDataManager.saveTempData("city_name", rowDescriptionList.get(4).getValue());
                            mDataManager.saveTempData("signature", rowDescriptionList.get(5).getValue());
                            // Unlike the other keys, which are written even when blank, the avatar
                            // path is written only when it is non-blank.
                            if (!StringUtil.isBlank(filePath)) {
                                mDataManager.saveTempData("head_img_path", filePath);
                            }
                            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_USER_INFO));
                            finish();
                        }
                    });
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        // Only region events change the form; events with any other flag are ignored. The value
        // goes into row 4, which is where saving reads it.
        if (event.getFlag() == EventTags.REFRESH_CITY) {
            rowDescriptionList.get(4).setValue(event.getValue());
            commonRowGroup.notifyDataChanged(rowDescriptionList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Uses the same six-value comparison as saving. With no changes the screen closes
        // directly; otherwise a dialog asks whether to abandon the edits. Only 确定 closes the
        // screen, and 取消 keeps the user editing.
        if ((mDataManager.readTempData("nick_name") + mDataManager.readTempData("sex") +
                mDataManager.readTempData("birthDay") + mDataManager.readTempData("city_name")
                + mDataManager.readTempData("signature") + mDataManager.readTempData("head_img_path"))
                .equals(rowDescriptionList.get(0).getValue() + sex + birthDay + rowDescriptionList.get(4).getValue()
                        + rowDescriptionList.get(5).getValue() + filePath)) {
            finish();
        } else {
            new UIAlertDialog(activity).builder()
                    .setMsg("是否放弃编辑")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }).show();

        }
    }
}
