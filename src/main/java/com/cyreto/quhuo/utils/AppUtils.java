/*
 * Gathers app-wide helpers behind one lazily created instance that wraps a DataManager. It writes
 * a logged-in user's fields under string keys and reads them back to pick a display name. It also
 * formats distances, checks for local files, strips @mentions from a rich text field, and routes a
 * music choice either to an event bus post or to the recording screen. getNickName() reads the
 * same keys that saveUserData writes.
 */
package com.cyreto.quhuo.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.model.UserModel;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.quhuo.bean.MusicBean;
import com.cyreto.quhuo.bean.UserBean;
import com.cyreto.quhuo.common.Constants;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.ui.publish.VideoRecordAct;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppUtils {

    /**
     * Created on the first getInstance call; later calls ignore their context argument and return
     * this same object.
     */
    private static AppUtils instance;
    private DataManager mDataManager;

    public static AppUtils getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so an Activity passed in is
            // not held by the static instance.
            instance = new AppUtils(context.getApplicationContext());
        }
        return instance;
    }

    private AppUtils(Context context) {
        mDataManager = DataManager.getInstance(context);
    }

    public void saveUserData(UserBean userBean) {
        mDataManager.saveTempData("token_znz", userBean.getAccess_token());
        mDataManager.saveTempData("user_id", userBean.getUser_id());
        mDataManager.saveTempData("phone", userBean.getPhone());
        // The account key receives the phone number as well, not a separate field.
        mDataManager.saveTempData("account", userBean.getPhone());
        mDataManager.saveTempData("nick_name", userBean.getNick_name());
        mDataManager.saveTempData("sex", userBean.getSex());
        mDataManager.saveTempData("head_img_path", userBean.getHead_img_path());
        mDataManager.saveTempData("birthDay", userBean.getBirthday());
        mDataManager.saveTempData("signature", userBean.getSignature());
        mDataManager.saveTempData("city_name", userBean.getCity_name());
        mDataManager.saveTempData("city_code", userBean.getCity_code());
        mDataManager.saveTempData("qq", userBean.getQq());
        mDataManager.saveTempData("wechat", userBean.getWechat());
        mDataManager.saveTempData("alipay", userBean.getAlipay());
        mDataManager.saveTempData("microblog", userBean.getMicroblog());
        mDataManager.saveTempData("create_time", userBean.getCreate_time());
        mDataManager.saveTempData("update_time", userBean.getUpdate_time());
        mDataManager.saveTempData("last_login_time", userBean.getLast_login_time());
        mDataManager.saveTempData("is_vip", userBean.getIs_vip());
        mDataManager.saveTempData("video_number", userBean.getVideo_number());
    }

    /**
     * Prefers the saved nick_name and falls back to the saved phone when the nickname is blank.
     */
    public String getNickName() {
        if (!StringUtil.isBlank(mDataManager.readTempData("nick_name"))) {
            return mDataManager.readTempData("nick_name");
        }
        return mDataManager.readTempData("phone");
    }

    /**
     * Uses the same order for a bean, and returns the fixed guest label when the bean is null or
     * both nickname and phone are blank.
     */
    public String getNickName(UserBean bean) {
        if (bean == null) {
            return "游客";
        }
        if (!StringUtil.isBlank(bean.getNick_name())) {
            return bean.getNick_name();
        }
        if (!StringUtil.isBlank(bean.getPhone())) {
            return bean.getPhone();
        }
        return "游客";
    }

    /**
     * Values under 1000 keep the caller's original string with an m suffix, so "850" gives "850m".
     * Larger values are divided by 1000 and shown with two decimals, so "1500" gives "1.50km".
     */
    public String getTransitionUnit(String distance) {
        double v = StringUtil.stringToDouble(distance);
        String s;
        if (v < 1000) {
            s = distance + "m";
        } else {
            double div = v / 1000;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            s = decimalFormat.format(div) + "km";
        }
        return s;
    }

    /**
     * True only for a non-blank path that names something existing on disk.
     */
    public boolean getFileDownload(String filePath) {
        if (!StringUtil.isBlank(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }


	public String getRealText(RichEditText richEditText) {
        String editText = richEditText.getText().toString();
        List<UserModel> realUserList = richEditText.getRealUserList();
        if (StringUtil.isBlank(editText))
            return "";
        if (realUserList.isEmpty()) {
            return editText;
        } else {
            for (UserModel um : realUserList) {
                editText = editText.replace("@" + um.getUser_name(), " ");
            }
            return editText.trim();
        }
    }

    /**
     * When Constants.isLoaclVide is set, the choice is posted as a REFRESH_MUSIC_LOCAL_SELECT
     * event. Otherwise VideoRecordAct is opened with the bean stored under the musicBean key.
     */
    public void handleMusicClick(Activity activity, MusicBean musicBean) {
        if (Constants.isLoaclVide) {
            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_MUSIC_LOCAL_SELECT, musicBean));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("musicBean", musicBean);
            mDataManager.gotoActivity(VideoRecordAct.class, bundle);
        }
    }
}
