/*
 * Reserves a strip of a fixed height under each item through getItemOffsets and paints it in one
 * colour in onDraw. Both methods ask hasDivider, so a subclass that overrides it changes the space
 * and the painting together.
 */
package com.lanlevio.readbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider of one colour and thickness (in px) below every item of a vertical list or grid.
 * A colour of 0 leaves a plain gap of that height.
 */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;

    /**
     * Instances come from createVertical; the constructor is protected so that subclasses can
     * reuse it.
     */
    protected ColorDividerItemDecoration(int color, int height) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mHeight = height;
    }

    public static ColorDividerItemDecoration createVertical(Context context, int color, int height) {
        return new ColorDividerItemDecoration(color, height);
    }

    /**
     * Whether the item at this adapter position gets a divider below it.
     */
    protected boolean hasDivider(int position, RecyclerView parent) {
        // Hook for subclasses; here every item gets a divider.
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the bottom is offset. A view with no adapter position, such as one being removed,
        // gets no space.
        outRect.set(0, 0, 0, position != RecyclerView.NO_POSITION && hasDivider(position, parent) ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A colour of 0 is fully transparent, so painting is skipped; the gap from getItemOffsets
        // is still reserved.
        if (mPaint.getColor() == 0) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasDivider(position, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins and translation are added so the divider spans the item's full slot and
            // moves with it during animations.
            float left = child.getLeft() - params.leftMargin + child.getTranslationX();
            float right = child.getRight() + params.rightMargin + child.getTranslationX();
            float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
