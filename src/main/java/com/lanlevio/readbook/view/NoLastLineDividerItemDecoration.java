/*
 * Puts a divider after each list item except the last. getItemOffsets reserves the divider's
 * height below each item, or its width to the right, according to the orientation. onDraw draws it
 * inside that space across the list's padded width or height. The same isLast test drives both
 * methods, so an item with no space reserved also gets no divider drawn.
 */
package com.lanlevio.readbook.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between list items in the theme's list divider drawable, as DividerItemDecoration draws
 * it, but with no divider after the last item.
 */
public class NoLastLineDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Null when the theme has no list divider, and then nothing is reserved or drawn.
     */
    private final Drawable mDivider;
    private final int mOrientation;
    /**
     * Reused on every onDraw pass so that no Rect is allocated per child.
     */
    private final Rect mBounds = new Rect();

    /**
     * @param orientation DividerItemDecoration.VERTICAL or DividerItemDecoration.HORIZONTAL
     */
    public NoLastLineDividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // Any value other than DividerItemDecoration.VERTICAL is treated as horizontal.
        mOrientation = orientation;
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Also true when there is no adapter or the view has no adapter position, so such views
        // get no divider at all.
        return parent.getAdapter() == null || position == RecyclerView.NO_POSITION
                || position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // getDecoratedBoundsWithMargins needs a layout manager.
        if (mDivider == null || parent.getLayoutManager() == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // The bounds include the item offsets, so their bottom or right edge is the far side
            // of the reserved divider space.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == DividerItemDecoration.VERTICAL) {
                // Adding the translation makes the divider follow an item while it is being
                // animated.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // The divider spans the list's width inside its padding and ends at the decorated
                // bottom, so it fills the reserved strip.
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
