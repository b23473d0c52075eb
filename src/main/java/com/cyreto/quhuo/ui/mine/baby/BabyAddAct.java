/*
 * Screen for adding a baby profile or editing an existing one, chosen by the "type" intent extra.
 * initializeVariate reads the mode and, for editing, a serialized BabyEntityRes; initializeView
 * builds four row descriptions and, in edit mode, fills the rows and bound views from that bean
 * and stores a snapshot string. Every bound click goes to onViewClicked, which uploads the avatar,
 * picks the birthday, opens the city and tag screens (their picks come back through public static
 * fields read in onResume), toggles sex, or validates and saves through editBaby or addBaby. Both
 * save paths post refresh events and finish; onBackPressed compares a fresh snapshot with the
 * stored one before discarding edits.
 */
package com.cyreto.quhuo.ui.mine.baby;

import android.os.Bundle;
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
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIActionSheetDialog;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.rowview.ZnzRowDescription;
import com.cyreto.compass.znzlibray.views.time.TimeSelector;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.res.BabyEntityRes;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.ui.common.CitySelectAct;
import com.cyreto.quhuo.ui.mine.MineLikeSelectTagActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加宝宝
 */
public class BabyAddAct extends BaseAppActivity<UserModel> {
    /**
     * Avatar path: the bean's path in edit mode, replaced by the server's "object" value after an
     * upload; saving requires it to be non-blank.
     */
    private String filePath;
    /**
     * null until a sex is chosen or prefilled; 0 means the man icon is selected and 1 the woman
     * icon. Save stops while it is null.
     */
    private Integer selectSex;
    /**
     * Birthday text in "yyyy-MM-dd" form from the picker, or the bean's birthday in edit mode.
     */
    private String birthDay;

    /**
     * Static, so a value set from another screen survives until onDestroy clears the city fields;
     * onResume shows them and save sends sCityName.
     */
    public static String sCityName;
    public static String sCityCode;
    public static String sLikeTagId;
    public static String sLikeTagName;
    /**
     * Sex code sent to the server: "1" for man, "2" for woman.
     */
    private String sex;
    /**
     * Row order is fixed: 0 nickname, 1 sex, 2 birthday, 3 signature. The lambdas below and
     * onBackPressed read rows by these indexes.
     */
    private ArrayList<ZnzRowDescription> rowDescriptionList;
    /**
     * "编辑" selects edit mode; any other value is treated as adding.
     */
    private String type;
    private BabyEntityRes bean;
    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.et_name)
    TextView et_name;
    @Bind(R.id.et_birth)
    TextView etBirth;
    @Bind(R.id.et_address)
    TextView et_address;
    @Bind(R.id.et_desc)
    TextView et_desc;
    @Bind(R.id.iv_sex_man)
    ImageView iv_sex_man;
    @Bind(R.id.iv_sex_woman)
    ImageView iv_sex_woman;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_baby_add2};
    }

    @Override
    protected void initializeVariate() {
        mModel = new UserModel(activity, this);
        // Both extras are optional; without them type and bean stay null.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("bean")) {
            bean = (BabyEntityRes) getIntent().getSerializableExtra("bean");
        }

    }

    @Override
    protected void initializeNavigation() {
        if (type.equals("编辑")) {
        } else {
        }
    }

    @Override
    protected void initializeView() {

        rowDescriptionList = new ArrayList<>();
        // Index 0: nickname row, edited in place.
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("昵称")
                .withTitleColor(mDataManager.getColor(R.color.gray30))
                .withRowMode(ZnzRowDescription.MODE_EDIT)
                .withEnableAlignLeft(true)
                .withHint("请输入昵称")
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("性别")
                .withTitleColor(mDataManager.getColor(R.color.gray30))
                .withHint("点击选择性别")
                .withEnableAlignLeft(true)
                .withOnClickListener(view -> {
                    List<String> list = new ArrayList<>();
                    list.add("男");
                    list.add("女");
                    // The sheet position maps to the code by adding one: position 0 gives "男" and
                    // sex "1", position 1 gives "女" and sex "2".
                    new UIActionSheetDialog(activity).builder().addSheetItemList(list, null, position -> {
                        rowDescriptionList.get(1).setValue(list.get(position));
                        sex = "" + (position + 1);
                    }).show();
                })
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("生日")
                .withTitleColor(mDataManager.getColor(R.color.gray30))
                .withHint("点击选择生日")
                .withEnableAlignLeft(true)
                .withOnClickListener(view -> {
                    // The callback is skipped when it receives "error"; selectable dates run from
                    // 1900-01-01 up to the current time.
                    TimeSelector timeSelector = new TimeSelector(activity, time -> {
                        if (!time.equals("error")) {
                            rowDescriptionList.get(2).setValue(time);
                            birthDay = time;
                        }
                    }, "1900-01-01 00:00:00", TimeUtils.getNowTimeString());
                    timeSelector.setTitle("请选择出生年月");
                    timeSelector.setMode(TimeSelector.MODE.YMD);
                    timeSelector.setIsLoop(true);
                    timeSelector.setDefaultTimeNow(true);
                    // Output is date only, so a pick reaches birthDay as, for example,
                    // "2020-05-01".
                    timeSelector.setFormatOut("yyyy-MM-dd");
                    timeSelector.show();
                })
                .build());
        // Index 3: multiline signature row, later read back by onBackPressed.
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("个性签名")
                .withTitleColor(mDataManager.getColor(R.color.gray30))
                .withRowMode(ZnzRowDescription.MODE_EDIT_MULTILINE)
                .withHint("请输入个性签名")
                .withEnableAlignLeft(true)
                .build());

        if (type.equals("编辑")) {

            rowDescriptionList.get(0).setValue(bean.getNick_name());
            et_name.setText(bean.getNick_name());
            // A blank sex, or any value other than "2", is shown as man with code "1".
            if (!StringUtil.isBlank(bean.getSex())) {
                if (bean.getSex().equals("2")) {
                    sex = "2";
                    rowDescriptionList.get(1).setValue("女");
                } else {
                    sex = "1";
                    rowDescriptionList.get(1).setValue("男");
                }
            } else {
                sex = "1";
                rowDescriptionList.get(1).setValue("男");
            }
            // Converts the code to the icon index: "2" gives 1 (woman), anything else 0 (man).
            // This also makes selectSex non-null, so an edit can be saved without touching the sex
            // icons.
            selectSex = sex.equals("2") ? 1 : 0;
            iv_sex_man.setImageResource(selectSex == 0 ? R.mipmap.ic_sex_man_select : R.mipmap.ic_sex_man_unselect);
            iv_sex_woman.setImageResource(selectSex == 1 ? R.mipmap.ic_sex_woman_select : R.mipmap.ic_sex_woman_unselect);
            rowDescriptionList.get(2).setValue(bean.getBirthday());
            rowDescriptionList.get(3).setValue(bean.getSignature());

            birthDay = bean.getBirthday();
            etBirth.setText(birthDay);

            ivHeader.loadHeaderImage(bean.getHead_img_path());
            filePath = bean.getHead_img_path();
            // Snapshot of the loaded values joined by commas, e.g. "abc,1,2020-05-01,hi,/a.jpg".
            // onBackPressed builds the same shape to detect changes. In add mode it stays "".
            lastParam = et_name.getText().toString() + "," + sex + "," + birthDay + ","
                    + bean.getSignature() + ","
                    + filePath;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadDataFromServer() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again when the city or tag screen returns, so the static values picked there appear
        // in the fields.
        et_address.setText(sCityName);
        et_desc.setText(sLikeTagName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared city values so a later instance does not start with this one's choice.
        sCityName = "";
        sCityCode = "";
    }

    @OnClick({R.id.iv_back, R.id.tvBaoChun, R.id.ivHeader, R.id.et_birth, R.id.et_address, R.id.iv_desc, R.id.et_desc, R.id.iv_sex_man, R.id.iv_sex_woman})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // The bundle carries type "编辑" to the city and tag screens opened below.
        bundle.putString("type", "编辑");
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivHeader:
                // Single photo pick. Only the first returned path is uploaded, and the view
                // updates only when the upload succeeds.
                mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        mModel.requestUploadImage(list.get(0), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                super.onSuccess(result);
                                // The server's "object" field becomes the avatar path that save
                                // sends.
                                filePath = result.getString("object");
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
                }, true);
                break;
            case R.id.et_birth:
                // Same picker settings as the birthday row, but the result goes to etBirth instead
                // of the row.
                TimeSelector timeSelector = new TimeSelector(activity, time -> {
                    if (!time.equals("error")) {
                        etBirth.setText(time);
                        birthDay = time;
                    }
                }, "1900-01-01 00:00:00", TimeUtils.getNowTimeString());
                timeSelector.setTitle("请选择出生年月");
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setIsLoop(true);
                timeSelector.setDefaultTimeNow(true);
                timeSelector.setFormatOut("yyyy-MM-dd");
                timeSelector.show();
                break;
            case R.id.et_address:
                gotoActivity(CitySelectAct.class, bundle);
                break;
            case R.id.iv_desc:
            case R.id.et_desc:
                gotoActivity(MineLikeSelectTagActivity.class, bundle);
                break;
            // The two sex icons act as a pair: selecting one shows the other as unselected.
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
            case R.id.tvBaoChun:
                // Checks run in order: avatar, nickname, sex, birthday, liked tags, city. The
                // first failure shows a toast and returns without sending a request.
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
                // Turns the icon index back into the server code: 0 gives "1", 1 gives "2".
                if (selectSex == 0) {
                    sex = "1";
                } else {
                    sex = "2";
                }

                Map<String, String> params = new HashMap<>();
                params.put("nick_name", et_name.getText().toString());
                params.put("sex", sex);
                params.put("birthday", birthDay);
                params.put("head_img_path", filePath);
                params.put("signature", sLikeTagId);
                params.put("city_name", sCityName);
                params.put("my_like", sLikeTagId);
                if (type.equals("编辑")) {
                    editBaby(params);
                } else {
                    addBaby(params);
                }
                break;
        }
    }

    /**
     * Adds child_id from the bean, so this path needs the bean passed in edit mode. On success it
     * refreshes both detail and list listeners and closes the screen.
     */
    private void editBaby(Map<String, String> map) {
        map.put("child_id", "" + bean.getChild_id());
        mModel.requestUpdateBabyInfo(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                mDataManager.showToast("修改成功");
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_BABY_DETAIL));
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_BABY_LIST));
                finish();
            }
        });
    }

    /**
     * New entries have no detail screen to refresh, so only the list refresh is posted.
     */
    private void addBaby(Map<String, String> map) {
        mModel.requestAddBaby(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                mDataManager.showToast("添加成功");
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_BABY_LIST));
                finish();
            }
        });
    }

    private String lastParam = "";
    private String nextParam = "";


    /**
     * In edit mode, the snapshot is rebuilt from the current name, sex code, birthday, row 3
     * signature and avatar path, the same fields and order used in initializeView. A mismatch asks
     * before leaving, and cancel keeps the screen open. Add mode always finishes.
     */
    @Override
    public void onBackPressed() {
        if (type.equals("编辑")) {
            nextParam = et_name.getText().toString() + "," + sex + "," + birthDay + ","
                    + rowDescriptionList.get(3).getValue() + ","
                    + filePath;
            if (!lastParam.equals(nextParam)) {
                new UIAlertDialog(activity).builder().setMsg("是否放弃编辑")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", view -> {
                            finish();
                        }).show();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
