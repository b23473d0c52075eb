/*
 * Computes one animated position between two ViewPoint keyframes. The end keyframe's operation
 * code chooses the motion: 0 jumps straight to the end, 1 is a straight line, 2 is a quadratic
 * Bézier and 3 is a cubic Bézier. The segment starts at the previous keyframe's final anchor.
 */
package com.cyreto.quhuo.view.yinfu;

import android.animation.TypeEvaluator;

public class ViewPathEvaluator implements TypeEvaluator<ViewPoint> {

    @Override
    public ViewPoint evaluate(float t, ViewPoint startValue,
                                    ViewPoint endValue) {

        // operation: 0 直接跳到终点, 1 直线, 2 二阶贝塞尔, 3 三阶贝塞尔
        float x = 0;
        float y = 0;
        // The starting anchor depends on the previous keyframe: x1/y1 if it was quadratic, x2/y2
        // if it was cubic, and x/y otherwise.
        if (endValue.operation == 1) {
            // 根据fraction来计算当前动画的x和y的位置
            x = startValue.operation == 2 ? startValue.x1 : startValue.x;
            x = startValue.operation == 3 ? startValue.x2 : x;
            y = startValue.operation == 2 ? startValue.y1 : startValue.y;
            y = startValue.operation == 3 ? startValue.y2 : y;
            x += (endValue.x - x) * t;
            y += (endValue.y - y) * t;
        } else if (endValue.operation == 2) {
            x = startValue.operation == 3 ? startValue.x2 : startValue.x;
            x = startValue.operation == 2 ? startValue.x1 : x;
            y = startValue.operation == 3 ? startValue.y2 : startValue.y;
            y = startValue.operation == 2 ? startValue.y1 : y;
            // Here endValue.x/y is the control point and x1/y1 is the endpoint. For example, at
            // t=0.5 the result is 0.25·start + 0.5·control + 0.25·end.
            x = (1 - t) * (1 - t) * x + 2 * t * (1 - t) * endValue.x + t * t * endValue.x1;
            y = (1 - t) * (1 - t) * y + 2 * t * (1 - t) * endValue.y + t * t * endValue.y1;
        } else if (endValue.operation == 3) {
            x = startValue.operation == 2 ? startValue.x1 : startValue.x;
            x = startValue.operation == 3 ? startValue.x2 : x;
            y = startValue.operation == 2 ? startValue.y1 : startValue.y;
            y = startValue.operation == 3 ? startValue.y2 : y;
            // Here x/y and x1/y1 are the control points and x2/y2 is the endpoint. For
            // CurveAnimator's path, t=1 gives (40, -150) and t=0 gives the start (0, 0).
            x = (1 - t) * (1 - t) * (1 - t) * x + 3 * t * (1 - t) * (1 - t) * endValue.x + 3 * t * t * (1 - t) * endValue.x1 + t * t * t * endValue.x2;
            y = (1 - t) * (1 - t) * (1 - t) * y + 3 * t * (1 - t) * (1 - t) * endValue.y + 3 * t * t * (1 - t) * endValue.y1 + t * t * t * endValue.y2;
        } else if (endValue.operation == 0) {
            x = endValue.x;
            y = endValue.y;
        } else {
            // Any unrecognised operation code behaves like 0 and jumps straight to the end point.
            x = endValue.x;
            y = endValue.y;
        }

        return new ViewPoint(x, y);
    }

}
