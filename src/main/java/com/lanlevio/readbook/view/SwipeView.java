/*
 * Slides the row by scrolling the view's own content horizontally, with scrollX clamped between 0
 * and the action panel's width. dispatchTouchEvent asks the listener about each touch-down.
 * onInterceptTouchEvent takes the gesture from the children once a move is mostly horizontal and
 * past the touch slop. onTouchEvent then follows the finger, and on release the row settles open
 * or closed through a Scroller that computeScroll steps frame by frame. mOpen records the state
 * last reported, so onOpen and onClose fire only when that state changes.
 */
package com.lanlevio.readbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * List row that slides left under the finger to reveal an action panel (such as delete) on its
 * right. It holds two children: the row's content first, then the action panel, which is laid out
 * just past the right edge. Releasing past half the panel's width opens the row, otherwise it
 * closes; OnStatuChangeListener hears each touch-down, open and close so a list can keep only
 * one row open.
 */
public class SwipeView extends FrameLayout {

    public interface OnStatuChangeListener {
        /**
         * Called when a finger goes down on the row. The answer tells whether the row keeps the
         * rest of this touch when none of its children takes it.
         */
        boolean onDown(SwipeView view);

        /**
         * Called as the row starts settling open, and only if it was not already open.
         */
        void onOpen(SwipeView view);

        /**
         * Called as the row starts closing, whether it closes at once or animated, and only if it
         * was open.
         */
        void onClose(SwipeView view);
    }

    /**
     * Runs the settle animations, and computeScroll reads it on every frame.
     */
    private final Scroller mScroller;
    /**
     * The smallest horizontal travel, in pixels, that counts as a swipe and not a tap.
     */
    private final int mTouchSlop;
    private OnStatuChangeListener mOnStatuChangeListener;
    private float mDownX;
    private float mDownY;
    /**
     * The x of the previous move, so each move scrolls by the distance since the last one.
     */
    private float mLastX;
    private boolean mDragging;
    /**
     * The listener's answer to the latest touch-down. It is true when there is no listener.
     */
    private boolean mDownResult = true;
    /**
     * The state last reported to the listener, not the current scroll position.
     */
    private boolean mOpen;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStatuChangeListener(OnStatuChangeListener onStatuChangeListener) {
        mOnStatuChangeListener = onStatuChangeListener;
    }

    /**
     * Puts the row back at once so the action panel is hidden.
     */
    public void close() {
        if (!mScroller.isFinished()) {
            // Stops a running settle so it cannot pull the row away again after the jump.
            mScroller.abortAnimation();
        }
        scrollTo(0, 0);
        notifyClosed();
    }

    private void smoothClose() {
        smoothScrollTo(0);
        // The listener is told when the animation starts, not when it ends.
        notifyClosed();
    }

    private void notifyClosed() {
        if (mOpen) {
            mOpen = false;
            if (mOnStatuChangeListener != null) {
                mOnStatuChangeListener.onClose(this);
            }
        }
    }

    private void open() {
        // The scroll always runs, even when the row is already open, so a part-way drag snaps back
        // to fully open.
        smoothScrollTo(getMenuWidth());
        if (!mOpen) {
            mOpen = true;
            if (mOnStatuChangeListener != null) {
                mOnStatuChangeListener.onOpen(this);
            }
        }
    }

    private int getMenuWidth() {
        // With no second child there is no panel, so the width is 0 and the row cannot slide.
        if (getChildCount() < 2) {
            return 0;
        }
        View menu = getChildAt(1);
        // Uses the measured width, so this is only right after the panel has been measured.
        return menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() < 2) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        View content = getChildAt(0);
        View menu = getChildAt(1);
        int contentLeft = getPaddingLeft();
        int contentTop = getPaddingTop();
        // Layout uses coordinates relative to this view, hence right - left.
        int contentRight = right - left - getPaddingRight();
        int contentBottom = bottom - top - getPaddingBottom();
        content.layout(contentLeft, contentTop, contentRight, contentBottom);
        if (menu.getVisibility() != GONE) {
            // The panel sits just past the right edge and shows only as scrollX grows. For a row
            // 400 wide with a 120-wide panel, the panel spans 400 to 520 and is fully shown at
            // scrollX 120.
            menu.layout(contentRight, contentTop, contentRight + menu.getMeasuredWidth(), contentBottom);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // This runs before interception and before the children, so the listener hears every
            // touch-down even when a child then takes the touch.
            mDownResult = mOnStatuChangeListener == null || mOnStatuChangeListener.onDown(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    // A finger landing during a settle jumps the row to where that settle was
                    // heading, so the new drag starts from a settled position.
                    scrollTo(mScroller.getFinalX(), 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Only a mostly horizontal move beyond the slop is taken. Vertical moves stay with
                // the children and the parent list.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(ev.getX());
                    // Returning true takes the rest of the gesture from the child, which receives
                    // ACTION_CANCEL.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startDrag(float x) {
        mDragging = true;
        mLastX = x;
        if (getParent() != null) {
            // Keeps the parent list from taking the gesture back for vertical scrolling in the
            // middle of a swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                // A touch-down reaches here only when no child took it. Returning false gives up
                // the rest of this gesture.
                return mDownResult;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = ev.getX() - mDownX;
                    // The same test as in onInterceptTouchEvent, for gestures no child took at
                    // touch-down.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                        startDrag(ev.getX());
                    }
                }
                if (mDragging) {
                    // Moving the finger left raises scrollX. At scrollX 30 with a last x of 200
                    // and a new x of 180, the target is 50, which is then clamped to the 0 to
                    // panel-width range.
                    int target = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), target)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int menuWidth = getMenuWidth();
                    // With a 120-wide panel, release at scrollX 61 opens the row and at 60 it
                    // closes. A cancelled gesture settles the same way.
                    if (menuWidth > 0 && getScrollX() > menuWidth / 2) {
                        open();
                    } else {
                        smoothClose();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void smoothScrollTo(int x) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int dx = x - getScrollX();
        // The duration is 2 ms per pixel plus 1, so a 120-pixel move takes 241 ms and a zero move
        // still gets 1 ms.
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 2 + 1);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame applies the Scroller's current position and asks for another frame until
            // the animation is finished.
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
