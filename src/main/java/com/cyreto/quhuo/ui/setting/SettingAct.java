/*
 * Builds the settings screen as a list of row descriptions, each carrying its title, colours and
 * click or switch behaviour, and hands the whole list to the row group view to render. Row actions
 * open other activities, save the cover switch and broadcast a refresh event, show the bound
 * phone, call the hotline, or clear the cache and rewrite that row's size in place. The list field
 * is shared between initializeView and the cache-clear callback, which finds its row by position.
 * Logging out goes through a confirmation dialog, then clears the session, the push alias and the
 * LoginAuthManager logins.
 */
package com.cyreto.quhuo.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyreto.compass.umeng.login.LoginAuthManager;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.rowview.ZnzRowDescription;
import com.cyreto.compass.znzlibray.views.rowview.ZnzRowGroupView;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.common.Constants;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.ui.TabHomeActivity;
import com.cyreto.quhuo.ui.common.WebViewAct;
import com.cyreto.quhuo.ui.login.UpdatePhoneAct;
import com.cyreto.quhuo.utils.DataCleanManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SettingAct extends BaseAppActivity {
    @Bind(R.id.commonRowGroup)
    ZnzRowGroupView commonRowGroup;
    /**
     * Rows render in insertion order, and the cache-clear callback later updates its row by index,
     * so adding or removing rows above it changes that index.
     */
    private ArrayList<ZnzRowDescription> rowDescriptionList;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_setting, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("设置");
    }

    @Override
    protected void initializeView() {
        // A new list is made on each call, so running initializeView again replaces the rows
        // instead of appending duplicates.
        rowDescriptionList=new ArrayList<>();
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("动态封面")
                .withTitleColor(mDataManager.getColor(R.color.text_gray))
                .withEnableSwitch(true)
                .withIsSwitchChecked(mDataManager.<Boolean>readBooleanTempData("DONGTAI_ENABLE"))
                .withOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Saves the new state under the same key the switch reads its initial state
                    // from, before posting, so a listener that rereads this key sees the new
                    // value.
                    mDataManager.saveBooleanTempData("DONGTAI_ENABLE",isChecked);
                    // notify listeners that the dynamic cover setting changed
                    EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_CHANGE_DONDGTAI_SWITCH));
                })
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("用户反馈")
                .withEnableArraw(true)
                .withTitleColor(mDataManager.getColor(R.color.text_gray))
                .withOnClickListener(v -> gotoActivity(FeedbackAct.class))
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("使用帮助")
                .withEnableArraw(true)
                .withTitleColor(mDataManager.getColor(R.color.text_gray))
                .withOnClickListener(v -> gotoActivity(HelpAct.class))
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("关注我们")
                .withTitleColor(mDataManager.getColor(R.color.text_gray))
                .withEnableArraw(true)
                .withOnClickListener(v -> gotoActivity(AttentUsAct.class))
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("绑定手机号")
                .withTitleColor(mDataManager.getColor(R.color.text_gray))
                .withEnableArraw(true)
                .withEnableHide(true)
                .withOnClickListener(v -> {
                    // Only a non-blank stored phone produces a toast showing it; with no phone
                    // stored, tapping the row does nothing.
                    if (!StringUtil.isBlank(mDataManager.<String>readTempData("phone"))) {
                        mDataManager.showToast("已绑定"+mDataManager.<String>readTempData("phone"));
                    }
                })
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("更换手机号")
                .withTitleColor(mDataManager.getColor(R.color.text_gray))
                .withEnableArraw(true)
                .withOnClickListener(v -> {
                    // Shows a confirmation first; only the positive button leaves this screen, and
                    // the negative button has no action attached.
                    new UIAlertDialog(activity)
                            .builder()
                            .setMsg("是否更换手机号")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", view -> {
                                Bundle bundle = new Bundle();
                                // Passes the currently stored phone to the change screen under the
                                // key "phone".
                                bundle.putString("phone", mDataManager.readTempData("phone"));
                                gotoActivity(UpdatePhoneAct.class, bundle);
                            }).show();
                })
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("用户协议")
                .withTitleColor(mDataManager.getColor(R.color.text_gray))
                .withEnableArraw(true)
                .withOnClickListener(v -> gotoActivity(com.cyreto.quhuo.ui.login.AgreementAct.class))
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("隐私政策")
                .withTitleColor(mDataManager.getColor(R.color.text_gray))
                .withEnableArraw(true)
                .withOnClickListener(v -> {
                    // Opens the shared web view screen, with the page address and title passed as
                    // extras.
                    Intent intent = new Intent(this, WebViewAct.class);
                    intent.putExtra("url", "http://www.app-site.example/privacy.html");
                    intent.putExtra("title", "隐私政策");
                    startActivity(intent);
                })
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("服务热线")
                .withValue("13000000000")
                .withTitleColor(mDataManager.getColor(R.color.text_gray))
                .withValueColor(mDataManager.getColor(R.color.purple))
                .withOnClickListener(v -> mDataManager.callPhone(activity, "13000000000"))
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("平台介绍")
                .withTitleColor(mDataManager.getColor(R.color.text_gray))
                .withEnableArraw(true)
                .withOnClickListener(v -> gotoActivity(AboutUsAct.class))
                .build());
        rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("商家认证规则")
                .withEnableArraw(true)
                .withTitleColor(mDataManager.getColor(R.color.text_gray))
                .withOnClickListener(v -> gotoActivity(AgreementAct.class))
                .build());
        // getTotalCacheSize may throw, and if it does, the cache row is skipped entirely.
        try {
            rowDescriptionList.add(new ZnzRowDescription.Builder().withTitle("清除缓存")
                    .withTitleColor(mDataManager.getColor(R.color.text_gray))
                    .withValue(DataCleanManager.getTotalCacheSize(activity))
                    .withValueColor(mDataManager.getColor(R.color.purple))
                    .withOnClickListener(view -> new UIAlertDialog(activity)
                            .builder()
                            .setMsg("是否确定清理缓存？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", v -> {
                                DataCleanManager.clearAllCache(context);
                                // Index 11 is this row: it is the twelfth added, counting the
                                // dynamic cover row as 0 and the merchant rules row as 10. The
                                // value is set to a fixed string, not recomputed after clearing.
                                rowDescriptionList.get(11).setValue("0.0MB");
                                // Sends the whole list again so the group redraws with the new
                                // size.
                                commonRowGroup.notifyDataChanged(rowDescriptionList);
                            }).show()).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the cache row was added, so a failure there still leaves the other
        // eleven rows visible.
        commonRowGroup.notifyDataChanged(rowDescriptionList);
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate returns, wiring commonRowGroup and the log-out click through
        // SettingAct$$ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tvLogOut)
    public void onViewClicked() {
        // Nothing is logged out unless the user taps the positive button.
        new UIAlertDialog(activity)
                .builder()
                .setMsg("是否确定注销账号")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", view -> {
                    // Order: local logout first, then removing the push alias for the stored user
                    // id, then calling logoutAll on LoginAuthManager.
                    mDataManager.logout(activity, TabHomeActivity.class);
                    mDataManager.removeAlias(mDataManager.<String>readTempData("user_id"), Constants.PUSH_TYPE);
                    LoginAuthManager.getInstance(activity).logoutAll(activity);
                }).show();
    }
}
