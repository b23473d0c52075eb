package com.cyreto.compass.znzlibray.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyreto.compass.znzlibray.utils.ActivityStackManager;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One per process: the app's temp data (SharedPreferences "znz_temp_data"), the login state, toasts,
 * view helpers and a few system actions.
 */
public class DataManager {
    private static final String PREFS = "znz_temp_data";
    /**
     * Keys that belong to the signed-in user; logout removes them and keeps the rest (SERVICE_IP,
     * location, device_token, the last account, settings).
     */
    private static final List<String> SESSION_KEYS = Arrays.asList("is_login", "token_znz", "user_id",
            "phone", "nick_name", "sex", "head_img_path", "birthDay", "signature", "city_name", "city_code",
            "qq", "wechat", "alipay", "microblog", "create_time", "update_time", "last_login_time",
            "is_vip", "video_number", "ACCOUNT_TYPE");
    private static DataManager instance;
    private final Context context;
    private final SharedPreferences preferences;

    private DataManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized DataManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataManager(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    // ---- temp data ----

    /**
     * Saves the text under the key; null removes the key.
     */
    public void saveTempData(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * The saved text, "" when nothing is saved under the key.
     */
    public String readTempData(String key) {
        return preferences.getString(key, "");
    }

    public void saveBooleanTempData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The saved flag, false when nothing is saved.
     */
    public boolean readBooleanTempData(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Logged in once a login screen has saved "is_login" true.
     */
    public boolean isLogin() {
        return readBooleanTempData("is_login");
    }

    /**
     * Removes the user's session data, closes every screen and opens the given one in a new task.
     */
    public void logout(Activity activity, Class<?> target) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : SESSION_KEYS) {
            editor.remove(key);
        }
        editor.apply();
        ActivityStackManager.getInstance().killAllActivity();
        Intent intent = new Intent(activity, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    // ---- toasts, colours, navigation ----

    public void showToast(String msg) {
        if (!StringUtil.isBlank(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With isLong the toast stays for the long duration.
     */
    public void showToast(String msg, boolean isLong) {
        if (!StringUtil.isBlank(msg)) {
            Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        showToast(context.getString(resId));
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Opens the screen from the top activity, or in a new task when no activity is alive.
     */
    public void gotoActivity(Class<?> target) {
        gotoActivity(target, null);
    }

    public void gotoActivity(Class<?> target, Bundle bundle) {
        Activity top = ActivityStackManager.getInstance().getTopActivity();
        Intent intent = new Intent(top != null ? top : context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // ---- views ----

    /**
     * Shows the value as text; null or blank shows "".
     */
    public void setValueToView(TextView view, Object value) {
        setValueToView(view, value, "");
    }

    /**
     * Shows the value as text, or the default when the value is null or blank.
     */
    public void setValueToView(TextView view, Object value, String defaultValue) {
        if (view == null) {
            return;
        }
        String text = value == null ? null : String.valueOf(value);
        view.setText(StringUtil.isBlank(text) ? defaultValue : text);
    }

    /**
     * The view's text, trimmed.
     */
    public String getValueFromView(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * VISIBLE or GONE.
     */
    public void setViewVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the drawable at its own size to the left of the text.
     */
    public void setTextDrawableLeft(TextView view, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Shows first + second, each part in its own colour.
     */
    public void setTextViewColor(TextView view, String first, int firstColor, String second, int secondColor) {
        String a = first == null ? "" : first;
        String b = second == null ? "" : second;
        SpannableString text = new SpannableString(a + b);
        text.setSpan(new ForegroundColorSpan(firstColor), 0, a.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(secondColor), a.length(), a.length() + b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    public void moveCursorEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * Shows the soft keyboard when hidden and hides it when shown.
     */
    public void toggleInputSoft() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Hides the soft keyboard of the view's window.
     */
    public void toggleOffInputSoft(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---- files ----

    /**
     * The name start for downloaded and edited videos: the app's own "video" folder and
     * "muyin_video". The files are made there; callers that save a watermarked download then move
     * it into DCIM under the same name ("muyin_videowater<id>.mp4"), the name they check.
     */
    public String getVideoPath() {
        return folder("video") + "muyin_video";
    }

    /**
     * The folder for downloaded music, ending with "/".
     */
    public String getMuiscPath() {
        return folder("music");
    }

    private String folder(String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    // ---- system actions ----

    public void callPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Opens the system page of this app, where permissions are granted.
     */
    public void openSettingPermissions(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Registers the push alias (the user id) with the push service.
     */
    public void addAlias(String alias, String aliasType) {
        PushAgent.getInstance(context).addAlias(alias, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

    public void removeAlias(String alias, String aliasType) {
        PushAgent.getInstance(context).deleteAlias(alias, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

    /**
     * Lets the user pick one image with the system picker. The picked image is copied into the
     * app's cache and its path handed to onSuccess; onFinish follows every outcome. With crop the
     * picker is asked for a square crop (pickers may ignore the request).
     */
    public void openPhotoSelectSingle(Activity activity, IPhotoSelectCallback callback, boolean crop) {
        if (!(activity instanceof FragmentActivity)) {
            callback.onError();
            callback.onFinish();
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        PhotoPickFragment fragment = new PhotoPickFragment();
        fragment.callback = callback;
        fragment.crop = crop;
        fm.beginTransaction().add(fragment, PhotoPickFragment.TAG).commitNowAllowingStateLoss();
    }

    /**
     * Headless fragment that starts the picker and receives its result.
     */
    public static class PhotoPickFragment extends Fragment {
        static final String TAG = "znz_photo_pick";
        private static final int REQUEST_PICK = 0x5a1;
        IPhotoSelectCallback callback;
        boolean crop;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                remove();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            if (crop) {
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
            }
            callback.onStart();
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                callback.onError();
                callback.onFinish();
                remove();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK || callback == null) {
                return;
            }
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                callback.onCancel();
            } else {
                String path = copyToCache(data.getData());
                if (path == null) {
                    callback.onError();
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(path);
                    callback.onSuccess(list);
                }
            }
            callback.onFinish();
            remove();
        }

        private String copyToCache(Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            File out = new File(getContext().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContext().getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
                return out.getAbsolutePath();
            } catch (Exception e) {
                return null;
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
