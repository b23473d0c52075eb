/*
 * Moves three images from the inflated layout along one shared cubic curve, each driven forever by
 * its own ObjectAnimator. The animators target the fabLoc1 to fabLoc3 properties, which reflection
 * resolves to the public setFabLoc setters. ViewPathEvaluator turns the path's keyframes into
 * ViewPoint positions, and the setters apply those positions as translations. The second and third
 * animators start 1000 and 1500 ms after the first, within a 2000 ms cycle, so the images trail
 * one another. Animators start when the view is built, are cancelled on detach and are restarted
 * on attach.
 */
package com.cyreto.quhuo.view.yinfu;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyreto.quhuo.R;

public class CurveAnimator extends FrameLayout {

    /**
     * This is the length of one pass along the curve in milliseconds, shared by all three
     * animators. It is read only inside init, so any change must happen before init runs.
     */
    private int time = 2000;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ObjectAnimator animator;
    private ObjectAnimator animator2;
    private ObjectAnimator animator3;

    public CurveAnimator(@NonNull Context context) {
        super(context);
    }

    public CurveAnimator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CurveAnimator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_yinfu, this);
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);

        // The path starts at the image's laid-out position and ends 40 px right and 150 px up,
        // with control points at (-150, -50) and (0, -100). This makes the image swing left and
        // then up.
        ViewPath viewPath = new ViewPath();
        viewPath.moveTo(0, 0);
        viewPath.curveTo(-150, -50, 0, -100, 40, -150);
        // 启动View动画
        animator = ObjectAnimator.ofObject(this, "fabLoc1",
                new ViewPathEvaluator(), viewPath.getPoints().toArray());
        // The path's points act as the keyframes, and each pair of adjacent keyframes is passed to
        // ViewPathEvaluator.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(time);
        animator.start();
        // 启动View动画
        animator2 = ObjectAnimator.ofObject(this, "fabLoc2",
                new ViewPathEvaluator(), viewPath.getPoints().toArray());
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setDuration(time);
        // A 1000 ms delay is half of the 2000 ms cycle, so image2 stays half a loop behind image1.
        animator2.setStartDelay(1000);
        animator2.start();
        // 启动View动画
        animator3 = ObjectAnimator.ofObject(this, "fabLoc3",
                new ViewPathEvaluator(), viewPath.getPoints().toArray());
        animator3.setInterpolator(new AccelerateDecelerateInterpolator());
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        animator3.setDuration(time);
        animator3.setStartDelay(1500);
        animator3.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The one-argument constructor skips init and leaves every animator null, so the null
        // check is needed. An animator cancelled on detach reports isStarted() as false, so it is
        // started again here.
        for (ObjectAnimator a : new ObjectAnimator[]{animator, animator2, animator3}) {
            if (a != null && !a.isStarted()) {
                a.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Infinite animators would keep calling the setters after the view leaves the window, so
        // they are cancelled before the superclass detaches.
        for (ObjectAnimator a : new ObjectAnimator[]{animator, animator2, animator3}) {
            if (a != null) {
                a.cancel();
            }
        }
        super.onDetachedFromWindow();
    }

    //  不能使用private
    public void setFabLoc1(ViewPoint newLoc) {
        image1.setVisibility(View.VISIBLE);
        image1.setTranslationX(newLoc.x);
        image1.setTranslationY(newLoc.y);
    }

    public void setFabLoc2(ViewPoint newLoc) {
        image2.setVisibility(View.VISIBLE);
        image2.setTranslationX(newLoc.x);
        image2.setTranslationY(newLoc.y);
    }

    public void setFabLoc3(ViewPoint newLoc) {
        image3.setVisibility(View.VISIBLE);
        image3.setTranslationX(newLoc.x);
        image3.setTranslationY(newLoc.y);
    }
}
