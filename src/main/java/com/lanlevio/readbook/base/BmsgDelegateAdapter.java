package com.lanlevio.readbook.base;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * A BaseDelegateAdapter whose section can grow: after more items are appended to the list it
 * shows, notifyDataSetChangeBmsg adds that many rows.
 */
public class BmsgDelegateAdapter extends BaseDelegateAdapter {

    public BmsgDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        super(context, layoutHelper, layoutId, count, viewType);
    }

    /**
     * @param addCount number of rows appended, for example the size of the page just loaded
     */
    public void notifyDataSetChangeBmsg(int addCount) {
        // E.g. 20 rows plus a page of 10 gives 30. All rows are rebound, not only the new ones.
        mCount += addCount;
        notifyDataSetChanged();
    }
}
