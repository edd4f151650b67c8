/*
 * Reserves room for and draws the theme's list divider around each cell of a grid. The constructor
 * reads the drawable once; getItemOffsets then leaves a gap of its intrinsic width on a cell's
 * right and its intrinsic height below it, except in the last column or row. onDraw paints both
 * lines into those gaps for each attached child. When the theme gives no drawable, both methods do
 * nothing.
 */
package com.lanlevio.readbook.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines between the cells of a GridLayoutManager list, drawn with the theme's list divider:
 * a line below every cell but the last row's and one to the right of every cell but the last
 * column's.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single attribute, so the constructor reads the drawable at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * May be null when the theme defines no list divider, and every method checks for that first.
     */
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The drawable is read before recycle, because the TypedArray must not be used after it.
        a.recycle();
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A layout manager other than GridLayoutManager counts as one column, so every cell is the
        // last column and gets no right gap.
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // With spanCount 3, positions 2, 5 and 8 give (position+1)%3 == 0 and are last in their
        // row.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // With 7 items in 3 columns, 7%3 = 1, so the last row starts at 6. With 6 items, 6%3 = 0,
        // so it starts at 6-3 = 3 and holds positions 3 to 5.
        int lastRowStart = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        return position >= lastRowStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, for example one being removed, gets no gap, as does
        // every view when there is no divider or adapter.
        if (mDivider == null || position == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        outRect.set(0, 0,
                isLastColumn(position, spanCount) ? 0 : mDivider.getIntrinsicWidth(),
                isLastRow(position, spanCount, itemCount) ? 0 : mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Line below the cell, running under the vertical line on its right as well.
            int left = child.getLeft() - params.leftMargin;
            // The line is made longer by the divider's width so it also covers the corner where it
            // meets the vertical line.
            int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            // The line starts at the outer edge of the bottom margin, inside the gap that
            // getItemOffsets left.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            // Line to the right of the cell.
            int vTop = child.getTop() - params.topMargin;
            int vBottom = child.getBottom() + params.bottomMargin;
            // The line starts just past the right margin, inside the right gap.
            int vLeft = child.getRight() + params.rightMargin;
            mDivider.setBounds(vLeft, vTop, vLeft + mDivider.getIntrinsicWidth(), vBottom);
            mDivider.draw(c);
        }
    }
}
