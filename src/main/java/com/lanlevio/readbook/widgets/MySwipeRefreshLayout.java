/*
 * Stops a sideways drag from starting a refresh. It leaves that drag to the child views.
 * ACTION_DOWN records the start point and clears mHorizontalDrag. Once a move goes past the touch
 * slop more sideways than up or down, the flag stays set and every later move of that gesture is
 * refused. All other events go to SwipeRefreshLayout's own handling.
 */
package com.lanlevio.readbook.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh layout for pages that hold a sideways banner: a mostly horizontal drag is left
 * to the banner, and only a downward pull starts a refresh.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mHorizontalDrag;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Both tests must pass. With a slop of 8, dx 10 and dy 4 mark the drag as
                // horizontal. dx 10 and dy 12 leave it to the refresh logic.
                if (dx > mTouchSlop && dx > dy) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
