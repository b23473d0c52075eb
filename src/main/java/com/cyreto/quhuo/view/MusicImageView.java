/*
 * Draws a bitmap over the normal image view content, either whole or only a horizontal slice that
 * starts at startX and is distance pixels wide; MusicCutView uses the slice for the highlighted
 * part of the waveform. Each setter invalidates so that the next draw uses the new values.
 */
package com.cyreto.quhuo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class MusicImageView extends AppCompatImageView {
    private Bitmap image;
    private Rect mSrcRect, mDestRect;
    private boolean isFull = false;
    private int distance = 0;
    private int startX = 0;
    
    public MusicImageView(Context context) {
        super(context);
    }
    
    public MusicImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MusicImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void setDistance(int distance) {
        this.distance = distance;
        invalidate();
    }

    public void setBitmap(Bitmap image) {
        this.image = image;
        invalidate();
    }
    
    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
        invalidate();
    }
    
    public void setStartX(int startX) {
        this.startX = startX;
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image != null) {
            if (isFull) {
                // Full mode ignores startX and distance.
                mSrcRect = new Rect(0, 0, image.getWidth(), image.getHeight());
                mDestRect = new Rect(0, 0, image.getWidth(), image.getHeight());
            } else {
                // Source and destination match, so the slice is drawn unscaled at its own position
                // in bitmap pixels; a zero distance draws nothing.
                mSrcRect = new Rect(startX, 0, startX + distance, image.getHeight());
                mDestRect = new Rect(startX, 0, startX + distance, image.getHeight());
            }
            canvas.drawBitmap(image, mSrcRect, mDestRect, null);
        }
    }
}
