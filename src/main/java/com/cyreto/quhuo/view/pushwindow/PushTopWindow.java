/*
 * Holds one shared instance that adds a single view as an attached-dialog window over an activity,
 * then moves it or removes it. The view is kept only through a weak reference, and isShowing
 * depends on that reference alone. show therefore refuses a second view until destroy clears the
 * reference or the view is collected. updateX and updateXY do nothing until show has succeeded,
 * and updateXY uses the measured size cached by show to center the window on a point.
 */
package com.cyreto.quhuo.view.pushwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cyreto.compass.znzlibray.utils.DipUtil;
import com.cyreto.compass.znzlibray.views.gallery.utils.ScreenUtils;

import java.lang.ref.WeakReference;

/**
 * 类的功能描述：顶部悬浮显示view
 */

public class PushTopWindow
{

    /**
     * 保存顶部推送显示view弱引用
     */
    private WeakReference<View> mView;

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

    /**
     * Last window origin in pixels, written by show and by updateXY; updateX does not change it.
     */
    private int startX;
    private int startY;
    /**
     * Natural size from the last measurement; updateXY measures again while either value is 0.
     */
    private int viewWidth;
    private int viewHeight;

    public int getStartX()
    {
        return startX;
    }

    public void setStartX(int startX)
    {
        this.startX = startX;
    }

    public int getStartY()
    {
        return startY;
    }

    public void setStartY(int startY)
    {
        this.startY = startY;
    }

    public int getViewWidth()
    {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth)
    {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight()
    {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight)
    {
        this.viewHeight = viewHeight;
    }

    /**
     * 使用单例模式
     *
     * @return
     */
    public final static PushTopWindow getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 构造一个私有的构造方法，不允许通过外部构造此类对象
     */
    private PushTopWindow()
    {
    }

    private static class SingletonHolder
    {
        /**
         * 静态初始化器，由JVM来保证线程安全
         */
        private static final PushTopWindow INSTANCE = new PushTopWindow();
    }

    /**
     * windowManager管理器
     */
    private WindowManager mWindowManager;

    /**
     * 初始化位置
     */
    private WindowManager.LayoutParams mLayoutParams;

    /**
     * 展示出来
     *
     * @param inflate
     * @param activity
     */
    public void show(View inflate, Activity activity)
    {
        // Only one view at a time: a second call is ignored while the first view is still
        // referenced.
        if (isShowing())
            return;

        if (inflate == null || activity == null) return;
        //获取窗口管理器
        mWindowManager = (WindowManager) (activity.getSystemService(Context
                .WINDOW_SERVICE));
        if (mWindowManager == null) return;

        try

        {
            // Starting x is 1% of the screen width, for example 0.01 × 1080 = 10 pixels.
            int screen_w = ScreenUtils.getScreenWidth(activity);
            //获取展示的view的布局参数,并对其进行赋值
            mLayoutParams = new WindowManager.LayoutParams();
            mLayoutParams.format = PixelFormat.RGBA_8888;
            // FLAG_LAYOUT_NO_LIMITS 允许窗口超出屏幕范围
            // FLAG_NOT_FOCUSABLE 设置窗口无焦点
            // FLAG_NOT_TOUCH_MODAL 窗口外的触摸事件交给后面的窗口处理
            mLayoutParams.flags = WindowManager.LayoutParams
                    .FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // 设置Window重力
            // 设置对齐的方法是Gravity.LEFT | Gravity.TOP就是左边|顶部，相当于 Gravity.LEFT+Gravity.TOP;
            mLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            //所有component都应该使用这个常量设定尺寸,代表由view自己决定尺寸.
            // 如果不是窗口(window)中的最顶层view，则采用他的本来的尺寸。
            mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置view在基本位置的左边移动后的值
            mLayoutParams.x = (int) (VALUE_START_X_POINT * screen_w);
            // VALUE_START_Y_DP is 0, so the window starts at the top edge.
            mLayoutParams.y = DipUtil.dipToPixels(VALUE_START_Y_DP);
            startX = mLayoutParams.x;
            startY = mLayoutParams.y;
            //依附于当前Activity窗口的对话框类型
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            // The token ties the window to the activity's decor view. If that view is not attached
            // yet, addView throws, the exception is caught below, and mView stays unset, so
            // isShowing remains false.
            mLayoutParams.token = activity.getWindow().getDecorView()
                    .getWindowToken();
            //窗口管理器，管理我们的view,我们将需要展示的view，赋值给窗口管理器即可进行展示
            mWindowManager.addView(inflate, mLayoutParams);
            // Measures right after adding so that updateXY can center the view without measuring
            // first; the returned height is not used here.
            getViewHeight(inflate);
            // Set only after addView succeeds, so isShowing turns true only for a view that was
            // actually added.
            mView = new WeakReference<>(inflate);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏
     */
    public void destroy()
    {
        // Nothing to remove unless show succeeded and the view is still referenced.
        if (mView == null || mView.get() == null || mWindowManager == null)
        {
            return; // - 相关资源已经被销毁了
        }
        try
        {
            // Removes the view synchronously, so the next show can add a new view right away.
            mWindowManager.removeViewImmediate(mView.get());
            mWindowManager = null;
            mLayoutParams = null;
            mView.clear();
        } catch (Exception e)
        {
            // When removal fails, the state is still cleared while the view is referenced, so
            // isShowing turns false and show is not blocked for good.
            if (mView != null && mView.get() != null)
            {
                mWindowManager = null;
                mLayoutParams = null;
                mView.clear();
            }
            e.printStackTrace();
        }
    }

    /**
     * 是否在显示
     *
     * @return
     */
    public boolean isShowing()
    {
        return mView != null && mView.get() != null;
    }

    /**
     * 获取view的高度
     *
     * @param view
     * @return 高度
     */
    private int getViewHeight(@NonNull View view)
    {
        // UNSPECIFIED specs let the view report its natural size, with no limit from the window or
        // screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View
                .MeasureSpec.UNSPECIFIED));
        viewHeight = view.getMeasuredHeight();
        viewWidth = view.getMeasuredWidth();
        return view.getMeasuredHeight();
    }

    public View getView()
    {
        return mView == null ? null : mView.get();
    }

    /**
     * 更新悬浮窗的x位置
     *
     * @param x
     */
    public void updateX(int x)
    {
        // Changes only the window's x; startX and the cached size are left as they are.
        if (mView == null || mView.get() == null || mLayoutParams == null)
        {
            return; // - 相关资源已经被销毁了
        }
        mLayoutParams.x = x;
        mWindowManager.updateViewLayout(mView.get(), mLayoutParams);
    }

    public void updateXY(int x, int y)
    {
        if (mView == null || mView.get() == null || mLayoutParams == null)
        {
            return; // - 相关资源已经被销毁了
        }
        // Measures only if show's measurement left a zero.
        if (viewHeight == 0 || viewWidth == 0)
        {
            getViewHeight(mView.get());
        }
        // The window is centered on the given point: with x = 540 and viewWidth = 1000, the origin
        // x becomes 40.
        startX = x - viewWidth / 2;
        startY = y - viewHeight / 2;
        mLayoutParams.x = x - viewWidth / 2;
        mLayoutParams.y = y - viewHeight / 2;
        mWindowManager.updateViewLayout(mView.get(), mLayoutParams);
    }
}
