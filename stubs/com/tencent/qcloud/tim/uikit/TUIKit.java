package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * Stand-in for the Tencent IM UI kit's entry point (com.tencent.qcloud.tim.uikit.TUIKit). The chat
 * service can't be had here. login answers on the main thread through its callback: success for
 * a non-empty user id and signature, otherwise an error; getLoginUser gives the user id that
 * signed in last (the chat manager's "me").
 * getAppContext gives the running application.
 */
public final class TUIKit {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String sLoginUser;

    private TUIKit() {
    }

    /** The running application (the app never calls the kit's init, so it is looked up). */
    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    public static String getLoginUser() {
        return sLoginUser;
    }

    public static void login(final String userId, final String userSig, final IUIKitCallBack callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
                    if (callback != null) {
                        callback.onError("TUIKit", 6017, "invalid user id or signature");
                    }
                    return;
                }
                sLoginUser = userId;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }
}
