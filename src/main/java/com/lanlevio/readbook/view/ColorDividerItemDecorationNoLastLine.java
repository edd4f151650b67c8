/*
 * Changes only hasDivider, so the last adapter item gets neither the gap nor the painted line,
 * while every other item is treated as in the parent class.
 */
package com.lanlevio.readbook.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * ColorDividerItemDecoration that leaves the last item without a divider.
 */
public class ColorDividerItemDecorationNoLastLine extends ColorDividerItemDecoration {

    protected ColorDividerItemDecorationNoLastLine(int color, int height) {
        super(color, height);
    }

    public static ColorDividerItemDecorationNoLastLine createVertical(Context context, int color, int height) {
        return new ColorDividerItemDecorationNoLastLine(color, height);
    }

    @Override
    protected boolean hasDivider(int position, RecyclerView parent) {
        // With 5 items, positions 0 to 3 get a divider and position 4 gets none; without an
        // adapter every item counts as having one.
        return parent.getAdapter() == null || position < parent.getAdapter().getItemCount() - 1;
    }
}
