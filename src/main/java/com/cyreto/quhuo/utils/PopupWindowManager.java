/*
 * Builds full-screen popups for share actions and for choosing a server address, using one shared
 * PopupWindow field held by a single instance. Each show method first calls hidePopupWindow, then
 * initPopupWindow to create a new popup and inflate its layout, then wires click handlers on the
 * child views, and finally calls showAtLocation centred on parentView. Share rows pass the
 * ShareBean to ShareManager.shareWeb, and user choices reach the caller through
 * OnPopupWindowClickListener as a type string with a null value array. The download and delete
 * actions first check login and send the user to LoginAct if needed.
 */
package com.cyreto.quhuo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyreto.compass.umeng.share.ShareBean;
import com.cyreto.compass.umeng.share.ShareManager;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.ServiceIPAdapter;
import com.cyreto.quhuo.ui.login.LoginAct;

import java.util.ArrayList;
import java.util.List;

/**
 * PopupWindow管理类
 */
public class PopupWindowManager {
    /**
     * Holds the application context rather than the caller's, because the instance is shared;
     * initPopupWindow inflates with it, while initPopupWindowNoBack uses the passed activity
     * instead.
     */
    private Context mContext;
    private DataManager mDataManager;
    private ShareManager shareManager;

    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static PopupWindowManager instance;
    private OnPopupWindowClickListener onPopupWindowClickListener;
    /**
     * The only popup this class tracks; each init call replaces it and hidePopupWindow sets it to
     * null, so isPopupExist and hidePopupWindow only see the most recent popup.
     */
    private PopupWindow popupWindow;

    public interface OnPopupWindowClickListener {
        void onPopupWindowClick(String type, String[] value);
    }

    public PopupWindowManager(Context context) {
        this.mContext = context.getApplicationContext();
        this.mDataManager = DataManager.getInstance(context);
        this.shareManager = ShareManager.getInstance(context);
    }

    /**
     * synchronized so concurrent first calls cannot create two instances.
     */
    public synchronized static PopupWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new PopupWindowManager(context);
        }
        return instance;
    }
    /**
     * Returns false both when no popup was ever created and after hidePopupWindow has cleared the
     * field.
     */
    public boolean isPopupExist() {
        if(popupWindow!=null){
            return popupWindow.isShowing();
        }else{
            return false;
        }
    }
    /**
     * Dismisses only a popup that is showing, so one that was created but not yet shown keeps its
     * reference; any exception is printed and swallowed, so callers can call this unconditionally
     * before building a new popup.
     */
    public void hidePopupWindow() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites popupWindow without dismissing the previous one, so callers run hidePopupWindow
     * first; the returned root view is for looking up children, and the caller still has to call
     * showAtLocation.
     */
    public View initPopupWindow(int layoutId) {
        popupWindow = new PopupWindow(mContext);
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        popupWindow.setContentView(view);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        ColorDrawable dw = new ColorDrawable(mDataManager.getColor(R.color.trans));
        popupWindow.setBackgroundDrawable(dw);
        // 设置弹出窗体可点击
        popupWindow.setFocusable(true);
        // 设置弹出窗体的高
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The root must be focusable to receive key events; the listener hides on Back and returns
        // true to consume it, and returns false for every other key so normal handling continues.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                hidePopupWindow();
                return true;
            }
            return false;
        });
        return view;
    }

    /**
     * Unlike initPopupWindow, it inflates with the given activity, turns off outside touches and
     * adds no Back key listener of its own.
     */
    public View initPopupWindowNoBack(Activity activity, int layoutId) {
        popupWindow = new PopupWindow(activity);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        popupWindow.setContentView(view);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        ColorDrawable dw = new ColorDrawable(mDataManager.getColor(R.color.trans));
        popupWindow.setBackgroundDrawable(dw);
        // 设置弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // 设置弹出窗体的高
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    //分享popupwindow（带回调）
    public void showShare(Activity activity, ShareBean shareBean, View parentView, String shouCang,final UMShareListener shareListener,
                      final OnPopupWindowClickListener onPopuClickListener) {
        // Dismissing the current popup here keeps the old window from staying on screen after
        // popupWindow is reassigned.
        hidePopupWindow();
        View view = initPopupWindow(R.layout.pop_share);
        // In this overload Cancel only hides and reports nothing to the listener.
        ViewHolder.init(view, R.id.tvCancal).setOnClickListener(v -> hidePopupWindow());
        LinearLayout llDelete = ViewHolder.init(view, R.id.llDelete);
        // "显示" shows the delete row and "隐藏" makes it invisible while it still takes layout space;
        // any other value leaves the layout default, and a null shouCang throws
        // NullPointerException in the string switch.
        switch (shouCang) {
            case "显示":
                llDelete.setVisibility(View.VISIBLE);
                llDelete.setClickable(true);
                break;
            case "隐藏":
                llDelete.setVisibility(View.INVISIBLE);
                llDelete.setClickable(false);
                break;
        }
        // Each platform row starts the share with shareListener and hides at once; the share
        // result arrives through shareListener, not through onPopuClickListener.
        ViewHolder.init(view, R.id.llWeixin).setOnClickListener(view1 -> {
            shareManager.shareWeb(activity,shareBean,SHARE_MEDIA.WEIXIN,shareListener);
            hidePopupWindow();
        });
        ViewHolder.init(view, R.id.llPengyouquan).setOnClickListener(view1 -> {
            shareManager.shareWeb(activity,shareBean,SHARE_MEDIA.WEIXIN_CIRCLE,shareListener);
            hidePopupWindow();
        });
        ViewHolder.init(view, R.id.llQQ).setOnClickListener(view1 -> {
            shareManager.shareWeb(activity,shareBean,SHARE_MEDIA.QQ,shareListener);
            hidePopupWindow();
        });
        ViewHolder.init(view, R.id.llWebo).setOnClickListener(view1 -> {
            shareManager.shareWeb(activity,shareBean,SHARE_MEDIA.SINA,shareListener);
            hidePopupWindow();
        });
        // Without login the user is sent to LoginAct and the popup stays open; when logged in with
        // a null listener it also stays open, because the hide call is inside the null check.
        ViewHolder.init(view,R.id.llXiazai).setOnClickListener(view1 -> {
            if(!mDataManager.isLogin()){
                mDataManager.gotoActivity(LoginAct.class);
                return;
            }
            if(onPopuClickListener!=null){
                onPopuClickListener.onPopupWindowClick("下载",null);
                hidePopupWindow();
            }
        });
        // The delete callback fires only when shouCang is "显示", but after the login check the
        // popup is hidden in every case.
        ViewHolder.init(view, R.id.llDelete).setOnClickListener(view1 -> {
            if(!mDataManager.isLogin()){
                mDataManager.gotoActivity(LoginAct.class);
                return;
            }
            if(shouCang.equals("显示") && onPopuClickListener!=null){
                onPopuClickListener.onPopupWindowClick("删除",null);
            }
            hidePopupWindow();
        });
        // popupWindow here is the one created by initPopupWindow above, shown centred with no
        // offset.
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    //分享popupwindow
    public void showShare(Activity activity, ShareBean shareBean, View parentView, String shouCang,
                      final OnPopupWindowClickListener onPopuClickListener) {
        hidePopupWindow();
        View view = initPopupWindow(R.layout.pop_share);
        // Turns off outside touches for this overload, so taps outside the content do not dismiss
        // it.
        popupWindow.setOutsideTouchable(false);
        // With a null listener, Cancel neither reports "取消" nor hides the popup.
        ViewHolder.init(view, R.id.tvCancal).setOnClickListener(v ->{
            if(onPopuClickListener!=null) {
                onPopuClickListener.onPopupWindowClick("取消", null);
                hidePopupWindow();
            }
        });
        LinearLayout llDelete = ViewHolder.init(view, R.id.llDelete);
        switch (shouCang) {
            case "显示":
                llDelete.setVisibility(View.VISIBLE);
                llDelete.setClickable(true);
                break;
            case "隐藏":
                llDelete.setVisibility(View.INVISIBLE);
                llDelete.setClickable(false);
                break;
        }
        // Shares without a result listener, then reports "分享" with a null value; the popup hides
        // only when a listener is present.
        ViewHolder.init(view, R.id.llWeixin).setOnClickListener(view1 -> {
            shareManager.shareWeb(activity,shareBean,SHARE_MEDIA.WEIXIN);
            if(onPopuClickListener!=null) {
                onPopuClickListener.onPopupWindowClick("分享", null);
                hidePopupWindow();
            }
        });
        ViewHolder.init(view, R.id.llPengyouquan).setOnClickListener(view1 -> {
            shareManager.shareWeb(activity,shareBean,SHARE_MEDIA.WEIXIN_CIRCLE);
            if(onPopuClickListener!=null) {
                onPopuClickListener.onPopupWindowClick("分享", null);
                hidePopupWindow();
            }
        });
        ViewHolder.init(view, R.id.llQQ).setOnClickListener(view1 -> {
            shareManager.shareWeb(activity,shareBean,SHARE_MEDIA.QQ);
            if(onPopuClickListener!=null) {
                onPopuClickListener.onPopupWindowClick("分享", null);
                hidePopupWindow();
            }
        });
        ViewHolder.init(view, R.id.llWebo).setOnClickListener(view1 -> {
            shareManager.shareWeb(activity,shareBean,SHARE_MEDIA.SINA);
            if(onPopuClickListener!=null) {
                onPopuClickListener.onPopupWindowClick("分享", null);
                hidePopupWindow();
            }
        });
        // Same login gate and hide rule as the download row in the other overload.
        ViewHolder.init(view,R.id.llXiazai).setOnClickListener(view1 -> {
            if(!mDataManager.isLogin()){
                mDataManager.gotoActivity(LoginAct.class);
                return;
            }
            if(onPopuClickListener!=null){
                onPopuClickListener.onPopupWindowClick("下载",null);
                hidePopupWindow();
            }
        });
        // Reports "删除" only when the row was shown; after the login check it hides in every case.
        ViewHolder.init(view, R.id.llDelete).setOnClickListener(view1 -> {
            if(!mDataManager.isLogin()){
                mDataManager.gotoActivity(LoginAct.class);
                return;
            }
            if(shouCang.equals("显示") && onPopuClickListener!=null){
                onPopuClickListener.onPopupWindowClick("删除",null);
            }
            hidePopupWindow();
        });
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows an editable address plus a list of presets; either choice is saved as temporary data
     * under SERVICE_IP, then the popup hides and DataManager.logout sends the user to LoginAct.
     */
    public void showChangeServiceIP(View parentView, Activity activity) {
        hidePopupWindow();
        View view = initPopupWindow(R.layout.popup_change_service_ip);
        // Tapping the llParent view hides the popup.
        ViewHolder.init(view, R.id.llParent).setOnClickListener(v -> hidePopupWindow());
        popupWindow.setFocusable(true);
        final EditText etServiceIP = ViewHolder.init(view, R.id.etServiceIP);
        TextView tvSubmit = ViewHolder.init(view, R.id.tvSubmit);
        RecyclerView rvServiceIP = ViewHolder.init(view, R.id.rvServiceIP);
        // Preset addresses for the list; the position reported by the adapter indexes this list
        // directly.
        final List<String> list = new ArrayList<>();
        list.add("http://api.example/");
        list.add("http://192.168.0.112:8080/");
        list.add("http://192.168.2.108:8080/");
        ServiceIPAdapter serviceIPAdapter = new ServiceIPAdapter(list);
        // The list and the submit button both save, hide, then log out, in that order, so the
        // popup is dismissed before the screen changes to LoginAct.
        serviceIPAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mDataManager.saveTempData("SERVICE_IP", list.get(position));
            hidePopupWindow();
            mDataManager.logout(activity, LoginAct.class);
        });
        rvServiceIP.setLayoutManager(new LinearLayoutManager(activity));
        rvServiceIP.setAdapter(serviceIPAdapter);
        // Prefilled so Submit works without typing; the user can replace the text.
        etServiceIP.setText("http://10.40.253.203/");
        tvSubmit.setOnClickListener(v -> {
            // A blank entry shows a toast and leaves the popup open with nothing saved.
            if (StringUtil.isBlank(mDataManager.getValueFromView(etServiceIP))) {
                mDataManager.showToast("请输入IP，或者选择列表中的IP");
                return;
            }
            mDataManager.saveTempData("SERVICE_IP", mDataManager.getValueFromView(etServiceIP));
            hidePopupWindow();
            mDataManager.logout(activity, LoginAct.class);
        });
        // Shown only after the adapter and both handlers are wired.
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }
}
