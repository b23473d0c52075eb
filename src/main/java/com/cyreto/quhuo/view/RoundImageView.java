/*
 * Clips the image view's drawing to a rectangle with curved corners of radius 22 pixels. onLayout
 * caches the size, and onDraw builds the clip path from it before the normal drawing runs, so the
 * image is drawn inside the rounded shape.
 */
package com.cyreto.quhuo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundImageView extends AppCompatImageView {
    float radius;
    float height;
    float width;

    public RoundImageView(Context context) {
        this(context, null);

        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 22f;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Below API 18, clipPath is not supported with hardware acceleration, so the view uses a
        // software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first layout both stay 0, so onDraw skips the clip.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Each corner is a quadratic curve whose control point is the rectangle's corner; the
        // check skips clipping when the view is too small for the radius.
        if(width >= radius && height > radius) {
            Path clip = new Path();
            clip.moveTo(radius, 0);
            clip.lineTo(width - radius, 0);
            clip.quadTo(width, 0, width, radius);
            clip.lineTo(width, height - radius);
            clip.quadTo(width, height, width - radius, height);
            clip.lineTo(radius, height);
            clip.quadTo(0, height, 0, height - radius);
            clip.lineTo(0, radius);
            clip.quadTo(0, 0, radius, 0);
            canvas.clipPath(clip);
        }

        super.onDraw(canvas);
    }
}
