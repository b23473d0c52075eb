// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI (not served here). Third-party
// sign-in is a service that is not rebuilt: getPlatformInfo reports onStart, then onComplete with
// this install's identity on that platform ("uid", "openid" on WeChat and QQ, "name", "iconurl"),
// an id made once per install and platform and kept in this app's SharedPreferences.
// deleteOauth (sign-out) has nothing to remove and reports completion.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final int ACTION_AUTH = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;
    private static final String PREFS = "umeng_socialize_stand_in";

    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Sign-in with a platform: answers with this install's identity there. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> data = identity(activity, platform);
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    /** The id of this install on the platform, made on first use, and a name for it. */
    private static Map<String, String> identity(Context context, SHARE_MEDIA platform) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(platform.name(), null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(platform.name(), id).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        if (platform != SHARE_MEDIA.SINA) {
            data.put("openid", id);
        }
        data.put("name", platform.name().toLowerCase() + "_" + id.substring(0, 6));
        data.put("iconurl", "");
        return data;
    }

    /** Sign-out from a platform: nothing is held, so it completes at once. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            handler.post(() -> listener.onComplete(platform, ACTION_DELETE,
                    Collections.<String, String>emptyMap()));
        }
    }
}
