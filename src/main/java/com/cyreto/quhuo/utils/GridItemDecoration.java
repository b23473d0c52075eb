/*
 * Adds gaps between RecyclerView grid cells, chosen by adapter position and by the column count
 * given as length. dp values are converted to pixels with dip2px.
 */
package com.cyreto.quhuo.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格线处理
 */

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Column count; only 2 and 3 get spacing, and any other value leaves every item without
     * offsets.
     */
    private int length;
    Context context;

    public GridItemDecoration(Context context, int length) {
        this.context = context;
        this.length = length;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Position 0 returns before any offset is set.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        if (length == 2) {
            outRect.top = dip2px(context, 1f);
            outRect.bottom = dip2px(context, 1f);
            // Even positions get 3dp left and 6dp right, odd ones the reverse, plus 1dp above and
            // below.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = dip2px(context, 3f);
                outRect.right = dip2px(context, 6f);
            } else {
                outRect.left = dip2px(context, 6f);
                outRect.right = dip2px(context, 3f);
            }
        } else if (length == 3) {
            // Remainder 0 gets 3dp left and 6dp right, remainder 1 gets 6dp and 3dp, remainder 2
            // gets 3dp on both sides. No vertical gap is set in this branch.
            if (parent.getChildAdapterPosition(view) % 3 == 0) {
                outRect.left = dip2px(context, 3f);
                outRect.right = dip2px(context, 6f);
            } else if (parent.getChildAdapterPosition(view) % 3 == 2) {
                outRect.left = dip2px(context, 3f);
                outRect.right = dip2px(context, 3f);
            } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
                outRect.left = dip2px(context, 6f);
                outRect.right = dip2px(context, 3f);
            }
        }

    }


    public static int dip2px(Context context, float dpValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncation rounds to the nearest pixel: 3dp at density 2.75 gives 8.25
        // + 0.5 = 8.75, which becomes 8.
        return (int) (dpValue * scale + 0.5f);
    }


}
