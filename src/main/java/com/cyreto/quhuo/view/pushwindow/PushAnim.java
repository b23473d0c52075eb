/*
 * Slides a view down from 700 pixels above its place to its resting position in 600 ms with a
 * slight overshoot; a null view is ignored and any animation error is swallowed.
 */
package com.cyreto.quhuo.view.pushwindow;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * 类的功能描述：动画控制类
 */
public class PushAnim
{
    public static void startFirstAnim(View targetView)
    {
        if(targetView == null)
            return;
        try
        {
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView,
                    "translationY", -700,0);
            animator.setInterpolator(new OvershootInterpolator(1.2f));
            animator.setDuration(600);
            animator.start();
        }catch (Exception e){

        }
    }
}
