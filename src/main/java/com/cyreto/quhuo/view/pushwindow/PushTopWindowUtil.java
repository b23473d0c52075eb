/*
 * Builds the push banner from its layout, puts a bitmap in its image view, shows it through the
 * shared PushTopWindow, plays the drop-in animation and attaches a drag listener. All state is
 * static: mTaskId serves as this class's "showing" flag, mBitmap keeps the image, and the touch
 * fields record the current gesture. dismiss clears the task id and the bitmap and removes the
 * window. The two show overloads differ only in where the bitmap comes from.
 */
package com.cyreto.quhuo.view.pushwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyreto.compass.znzlibray.utils.BitmapUtil;
import com.cyreto.compass.znzlibray.views.gallery.utils.ScreenUtils;
import com.cyreto.quhuo.R;

/**
 * 类的功能描述：顶部悬浮框
 */
public class PushTopWindowUtil
{
    /**
     * 定时销毁时间
     */
    private static final long DELAY_DISMISS_TIME = 5 * 1000;

    /**
     * 拖动悬浮窗口内容时 快速拖手指时，点击事件可能被误认为拖动事件
     * 即手指按下时会触发(lastx==x && lasty == y)来判定此次的动作为点击事件
     * 使用点击取消事件：在此距离范围内不更新窗口
     */
    private static final float VALUE_CLICK_CANCEL_DISTINCT = 20;

    /**
     * 悬浮窗出现Y位置(dp)
     */
    private static final float VALUE_START_Y_DP = 0;

    /**
     * 悬浮窗出现X位置占屏幕宽度百分比
     */
    private static final float VALUE_START_X_POINT = 0.01f;

    /**
     * 悬浮窗出现内容占屏幕宽度百分比
     */
    private static final float VALUE_START_CONTENT_POINT = 0.98f;

    /**
     * 拖动悬浮窗推出/拉回最小距离(以屏幕长度为标准)
     */

    private static final float VALUE_MOVE_HIDE_DISTINCT = 300;

    private static final String TAG = "push_window";
    /**
     * 手指移动时记录上次的点
     */
    private static float lastX, lastY;

    /**
     * Raw screen coordinates at ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    private static float startX;
    private static float startY;
    /**
     * Written on each show but not read in this class.
     */
    private static float screenWidth;
    private static Bitmap mBitmap;

    /**
     * Does nothing while a window is present. Otherwise the banner is inflated with the
     * application context and added over the activity. The animation gets the view from getView,
     * which is null if the add failed, and in that case the animation is skipped.
     */
    public static void show(Activity activity, String taskId)
    {
        Context context = activity.getApplicationContext();
        //展示
        PushTopWindow floatWindow = PushTopWindow.getInstance();
        if (floatWindow.isShowing())
        {
            return;
        }
        screenWidth = ScreenUtils.getScreenWidth(context);
        View inflate = View.inflate(context, R.layout.item_push_top, null);
        // From here this class's isShowing reports true, whether or not the window add below
        // succeeds.
        mTaskId = taskId;
        mBitmap = BitmapUtil.getResourceBitmap(activity, R.mipmap.logo);
        initView(inflate, mBitmap);
        floatWindow.show(inflate, activity);
        PushAnim.startFirstAnim(floatWindow.getView());
        //设置事件
        setFloatWindowEvent(inflate, context, taskId);
    }

    /**
     * Same path as the other overload, but the image comes from the given drawable resource.
     */
    public static void show(Activity activity, String taskId, int resId)
    {
        Context context = activity.getApplicationContext();
        //展示
        PushTopWindow floatWindow = PushTopWindow.getInstance();
        if (floatWindow.isShowing())
        {
            return;
        }
        screenWidth = ScreenUtils.getScreenWidth(context);
        View inflate = View.inflate(context, R.layout.item_push_top, null);
        mTaskId = taskId;
        mBitmap = BitmapUtil.getResourceBitmap(activity, resId);
        initView(inflate, mBitmap);
        floatWindow.show(inflate, activity);
        PushAnim.startFirstAnim(floatWindow.getView());
        //设置事件
        setFloatWindowEvent(inflate, context, taskId);
    }

    /**
     * 设置贴纸图片
     */
    private static void initView(@NonNull View inflate, Bitmap bitmap)
    {
        // The layout must contain iv_tiezhi; the bitmap may be null, which leaves the image empty.
        ImageView iv_tiezhi = inflate.findViewById(R.id.iv_tiezhi);
        iv_tiezhi.setImageBitmap(bitmap);
    }

    private static Handler mHandler = new Handler(Looper.getMainLooper());

    private static String mTaskId = "";

    /**
     * 销毁浮窗
     */
    public static void dismiss()
    {
        // Clearing the task id makes isShowing false before the window itself is removed.
        mTaskId = "";
        mBitmap = null;
        PushTopWindow.getInstance().destroy(); // - 销毁浮窗

    }

    /**
     * 隐藏浮窗（直接销毁）
     *
     * @param context 安卓上下文
     */
    public static void hide(Context context)
    {
        dismiss();
    }

    /**
     * 是否在显示
     *
     * @return
     */
    public static boolean isShowing()
    {
        // Reflects the task id, not PushTopWindow's own view reference.
        return !TextUtils.isEmpty(mTaskId);
    }

    /**
     * 设置浮窗事件
     *
     * @param inflate 浮窗视图
     * @param context 应用上下文
     */
    private static void setFloatWindowEvent(final View inflate, final
                Context context, String mTaskId)
    {
        if (inflate == null) return;
        inflate.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are relative to the screen, so moving the window under
                        // the finger does not shift them.
                        startX = event.getRawX();
                        startY = event.getRawY();
                        lastX = startX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //跟随手指移动
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        // Each move centers the window on the finger through updateXY.
                        PushTopWindow.getInstance().updateXY((int) lastX,
                                (int) lastY);
                        break;
                    case MotionEvent.ACTION_UP:
                        // - 横向移动超过点击距离时消费事件，不再当作点击处理
                        if (Math.abs(event.getRawX() - startX) >
                                VALUE_CLICK_CANCEL_DISTINCT)
                        {
                            return true;
                        }
                        break;
                }
                // Returning false hands the event on to the view's own onTouchEvent.
                return false;
            }
        });
    }

    public static Bitmap getmBitmap()
    {
        return mBitmap;
    }

    public static void setmBitmap(Bitmap mBitmap)
    {
        PushTopWindowUtil.mBitmap = mBitmap;
    }
}
