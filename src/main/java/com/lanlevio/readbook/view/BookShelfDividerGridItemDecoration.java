package com.lanlevio.readbook.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the bookshelf grid: the same gap (in px) at both side edges, between columns and
 * above and below each row, so n columns share the width minus n + 1 gaps. Under every row the
 * shelf drawable (the shelf's shadow) is drawn across the list's width, in the gap below the row.
 */
public class BookShelfDividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final Drawable mShelfDrawable;

    public BookShelfDividerGridItemDecoration(int space, Drawable shelfDrawable) {
        mSpace = space;
        mShelfDrawable = shelfDrawable;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // A view with no adapter position, such as one being removed, gets no offsets.
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        // Assumes every item takes exactly one span. A wider item would put the later columns out
        // of step.
        int column = position % spanCount;
        // Each cell gives up the same total width: spanCount + 1 gaps shared by spanCount cells.
        outRect.left = mSpace - column * mSpace / spanCount;
        // With space 12 and 3 columns, the columns get left/right 12/4, 8/8 and 4/12. Each gives
        // up 16, and neighbouring cells add up to a 12 px gap.
        outRect.right = (column + 1) * mSpace / spanCount;
        // Only the first row gets a top gap. Every later row sits below the previous row's bottom
        // gap.
        outRect.top = position < spanCount ? mSpace : 0;
        outRect.bottom = mSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable, only the spacing is applied.
        if (mShelfDrawable == null) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // One shelf per row, drawn from the row's first cell.
            if (position == RecyclerView.NO_POSITION || position % spanCount != 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Includes translationY so the shelf follows a row while it is animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // Capped at the gap so the shelf never reaches into the next row. A drawable without
            // its own height fills the whole gap.
            int height = mShelfDrawable.getIntrinsicHeight() > 0 ? Math.min(mShelfDrawable.getIntrinsicHeight(), mSpace) : mSpace;
            mShelfDrawable.setBounds(left, top, right, top + height);
            mShelfDrawable.draw(c);
        }
    }
}
