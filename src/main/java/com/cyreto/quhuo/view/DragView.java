/*
 * An ImageView that carries a bitmap, defaulting to the logo resource, plus an X/Y pair stored
 * through getters and setters. Nothing here draws these values or handles touch events, so callers
 * set and read them themselves.
 */
package com.cyreto.quhuo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyreto.compass.znzlibray.utils.BitmapUtil;
import com.cyreto.quhuo.R;

public class DragView extends ImageView{
    /**
     * Both coordinates start at 0 and change only through their setters.
     */
    private int mMotionX = 0;//记录X坐标
    private int mMotionY = 0;//记录Y坐标
    private Paint paint = new Paint();
    private Bitmap mBitmap;//用来记录拖拽图片的Bitmap
    public DragView(Context context) {
        super(context);
        mBitmap = BitmapUtil.getResourceBitmap(context, R.mipmap.logo);
        // Only views created in code get this background color; views inflated from XML keep
        // whatever their attributes set.
        setBackgroundResource(R.color.c_ffe40b);
    }
    public DragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBitmap = BitmapUtil.getResourceBitmap(context, R.mipmap.logo);
    }
    public DragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBitmap = BitmapUtil.getResourceBitmap(context, R.mipmap.logo);
    }
    public Bitmap getmBitmap() {
        return mBitmap;
    }
    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }
    public int getmMotionX() {
        return mMotionX;
    }
    public void setmMotionX(int mMotionX) {
        this.mMotionX = mMotionX;
    }
    public int getmMotionY() {
        return mMotionY;
    }
    public void setmMotionY(int mMotionY) {
        this.mMotionY = mMotionY;
    }
}
