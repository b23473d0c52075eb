/*
 * Shows and hides one loading dialog per activity. Each activity's dialog is cached in a static
 * map keyed by the activity's toString(), so repeated show calls reuse the same dialog and only
 * replace its message text. A new dialog is inflated from a layout into a centered, full-width
 * window, and its cancel listener drops it from the map; dismissLoadingDialog also removes the
 * entry before closing the dialog. Both showing and dismissing skip the window call when the
 * owning activity is finishing or, from API 17, destroyed.
 */
package com.cyreto.quhuo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyreto.quhuo.R;

import java.util.HashMap;

public class DialogUtils {
    //每个Activity只显示一个dialog
    private static HashMap<String, Dialog> dialogs = new HashMap<>();

    /**
     * Returns null without creating anything when the activity is null or already going away;
     * otherwise it uses the default loading string.
     */
    public static Dialog showLoadingDialog(Activity activity) {
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
            return null;
        }
        return showLoadingDialog(activity, R.string.loading);
    }

    public static Dialog showLoadingDialog(Activity activity, @StringRes int strId) {
        return showLoadingDialog(activity, activity.getString(strId));
    }

    public synchronized static Dialog showLoadingDialog(Activity activity, String text) {
        return showLoadingDialog(activity, text, true);
    }

    /**
     * Either builds and registers a new dialog or updates the text of the cached one. The
     * cancelable flag applies only on creation, so a cached dialog keeps the flag it was built
     * with.
     */
    public synchronized static Dialog showLoadingDialog(final Activity activity, String text, boolean cancelable) {
        String key = getKey(activity);
        Dialog dialog = dialogs.get(key);
        if (dialog == null) {
            dialog = createLoadingDialog(activity, text, cancelable);
            // Cancelling, such as a back press on a cancelable dialog, must clear the map entry so
            // the next call builds a fresh dialog instead of returning this instance.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    String key = getKey(activity);
                    dialogs.remove(key);
                }
            });
            dialogs.put(key, dialog);
        } else {
            TextView tv_msg = (TextView) dialog.findViewById(R.id.evs_common_tv_msg);
            tv_msg.setText(text);
        }
        // The returned dialog may stay hidden, because showing a window for a finishing or
        // destroyed activity is avoided.
        if (!dialog.isShowing() && !activity.isFinishing() && !(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * A null activity maps to one fixed key, so all null callers share a single entry.
     */
    private static String getKey(Activity activity) {
        if (activity == null) return "activity is null";
        return activity.toString();
    }

    private static Dialog createLoadingDialog(Activity activity, String text, boolean cancelable) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        //main layout
        View loadingView = inflater.inflate(R.layout.dialog_loading_common, null);
        TextView tv_msg = (TextView) loadingView.findViewById(R.id.evs_common_tv_msg);
        tv_msg.setText(text);
        // 创建dialog
        final Dialog ret = new Dialog(activity, R.style.dialog_loading);
        // The dialog can be cancelled only by back press and only when requested; touching outside
        // never cancels it.
        ret.setCancelable(cancelable);
        ret.setCanceledOnTouchOutside(false);
        ret.setContentView(loadingView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The window is stretched to full width, its height wraps the content, and it is centered.
        Window dialogWindow = ret.getWindow();
        //调整位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//横铺
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度自适应
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        return ret;
    }

    public static void dismissLoadingDialog(Activity activity) {
        String key = getKey(activity);
        // The entry is removed before the dismiss checks, so it is cleared even when the dialog
        // isn't showing or its activity is gone.
        Dialog dialog = dialogs.remove(key);
        dismissDialogSafe(dialog);
    }

    private static void dismissDialogSafe(@Nullable Dialog dialog) {
        if (dialog == null) return;
        if (!dialog.isShowing())  return;
        // The dialog's context is a theme wrapper around the context passed at construction;
        // unwrapping one level yields the activity to check.
        Context context = ((ContextWrapper)dialog.getContext()).getBaseContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Dismissing for a finishing or destroyed activity is skipped, and the map entry is
            // already gone at this point.
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
                return;
            }
            dismissWithExceptionHandling(dialog);
        } else {
            dismissWithExceptionHandling(dialog);
        }
    }

    private static void dismissWithExceptionHandling(Dialog dialog) {
        // Any exception from dismiss is swallowed, so callers never see a failure here.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            //捕获异常，不处理
        }
    }
}
