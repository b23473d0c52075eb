/*
 * Draws a horizontal divider under each RecyclerView item and reserves matching space below it,
 * with an option to leave out the divider after the last row. getItemOffsets and onDrawOver both
 * ask isLastRaw whether a position lies in the final row, passing the span count from
 * getSpanCount. The space reserved and the lines drawn therefore follow the same last-row rule.
 * Grid, staggered grid and linear layout managers are handled.
 */
package com.cyreto.quhuo.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class LinearLineDecoration extends RecyclerView.ItemDecoration {
    /**
     * A ColorDrawable in the given color; its bounds are reset and it is drawn once per divider.
     */
    private Drawable mDividerDrawable;
    private int mHorizonLineWidth;
    private int mHorizonLineVisible;
    private boolean isDrawLastLine; //最后一行是否绘制横线
    /**
     * horizonLineWidth is the divider thickness, used both as the bottom offset and as the drawn
     * height. The boolean decides whether the final row also gets a divider.
     */
    public LinearLineDecoration(int horizonLineWidth, int horizonColor, boolean isHorizonLineEndVisibleAndNo) {
        this.mHorizonLineWidth = horizonLineWidth;
        this.isDrawLastLine = isHorizonLineEndVisibleAndNo;
        mDividerDrawable = new ColorDrawable(horizonColor);
    }


    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only currently attached child views are visited, so dividers are drawn for those items
        // alone.
        int childCount = parent.getChildCount();
        // Each child's adapter position and the adapter's item count are passed to isLastRaw.
        for (int i = 0; i < childCount; i++){
            //获取每一个itemView
            View childView = parent.getChildAt(i);
            //是否给分割线
            if(isDrawLastLine || !isLastRaw(parent, parent.getChildAdapterPosition(childView), getSpanCount(parent), parent.getAdapter().getItemCount())) {
                //获取布局参数
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                //设置水平分割线
                int left = childView.getLeft() - layoutParams.leftMargin;
                // The line spans the child's horizontal extent, including its left and right
                // margins.
                int right = childView.getRight() + layoutParams.rightMargin;
                // It starts just below the child's bottom margin, inside the space getItemOffsets
                // reserved, and is mHorizonLineWidth tall.
                int top = childView.getBottom() + layoutParams.bottomMargin;
                int bottom = top + mHorizonLineWidth;
                mDividerDrawable.setBounds(left, top, right, bottom);
                mDividerDrawable.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a plain LinearLayoutManager this is -1, which isLastRaw does not use in that branch.
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        // This is the layout position, not the adapter position. A negative value, such as
        // NO_POSITION for a view being removed, returns early and leaves outRect untouched.
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (itemPosition < 0){
            return;
        }

        int column = itemPosition % spanCount;
        // Every row gets mHorizonLineWidth of bottom space. The last row gets it only when
        // isDrawLastLine is set, and 0 otherwise.
        int bottom = isLastRaw(parent, itemPosition, spanCount, childCount) ?
                (isDrawLastLine ? mHorizonLineWidth : 0) : mHorizonLineWidth;
        outRect.set(0, 0, 0, bottom);
    }


    /**
     * Returns the span count for grid and staggered grid managers, and -1 for any other manager.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount;
        if(layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }else if(layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }else {
            spanCount = -1;
        }
        return spanCount;
    }

    /**
     * 是否是最后一行
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it.
        // In the reverse order, grids would fall into the single-column rule.
        if(layoutManager instanceof GridLayoutManager) {
            // Example: 10 items with 3 spans gives remainder 1, so the last row starts at 9. With
            // 9 items the remainder is 0, a full row is subtracted, and positions 6 to 8 are last.
            int remainder = childCount % spanCount;
            //最后一行第一个条目的位置（最后一行满时减去一整行）
            childCount = childCount - (remainder == 0 ? spanCount : remainder);
            if(pos >= childCount)   //如果是最后一行,则不需要绘制底部
                return true;
        }else if(layoutManager instanceof StaggeredGridLayoutManager) {
            // Vertical staggered grids use the same count arithmetic. Horizontal ones treat each
            // position where pos + 1 is divisible by spanCount as last.
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if(orientation == StaggeredGridLayoutManager.VERTICAL) {
                int remainder = childCount % spanCount;
                childCount = childCount - (remainder == 0 ? spanCount : remainder);
                //如果是最后一行,则不需要绘制底部
                if(pos >= childCount)
                    return true;
            }else {     //如果是最后一列，则不需要绘制右边
                if((pos + 1) % spanCount == 0)
                    return true;
            }
        }else if(layoutManager instanceof LinearLayoutManager) {
            // A linear list has one item per row, so only the final adapter position counts as
            // last.
            if (pos >= parent.getAdapter().getItemCount()-1)
                return true;
        }
        // Any other layout manager never reports a last row, so every item gets a divider.
        return false;
    }

}
