/*
 * Reserves a strip after each item of a RecyclerView and paints it in c_F2F2F2. getItemOffsets
 * adds mSize pixels to the bottom of each item when the orientation is VERTICAL, and to the right
 * for any other value. onDraw then fills each visible child's gap with a rectangle of the same
 * thickness. Both methods must use the same orientation test and the same size, or the paint will
 * not line up with the space.
 */
package com.lanlevio.readbook.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.lanlevio.readbook.R;

/**
 * 1dp divider in the app's light grey (c_F2F2F2) after every item of a list, below each item for
 * LinearLayoutManager.VERTICAL and to the right of it for HORIZONTAL.
 */
public class CustomeDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mOrientation;
    private final int mSize;

    public CustomeDividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(context.getResources().getColor(R.color.c_F2F2F2));
        mPaint.setStyle(Paint.Style.FILL);
        // Converts 1dp to pixels and rounds it, with a floor of 1. At density 0.75 this is
        // Math.round(0.75) = 1, and at density 3.0 it is 3, so the line cannot round down to
        // nothing.
        mSize = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics())));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The strip starts below the child's bottom margin and follows its translation, so
                // it moves with items while they animate. Across the list it spans the parent's
                // width inside its padding.
                float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                float left = child.getRight() + params.rightMargin + child.getTranslationX();
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
