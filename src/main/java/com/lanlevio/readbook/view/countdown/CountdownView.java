package com.lanlevio.readbook.view.countdown;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left of a limited-time offer as HH:MM:SS and counts it down once a second.
 * start(millis) begins a new countdown; when it reaches zero OnCountdownEndListener.onEnd is
 * called once.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private static final long INTERVAL_MS = 1000;

    private OnCountdownEndListener mOnCountdownEndListener;
    /** elapsedRealtime at which the countdown reaches zero; 0 when none is running. */
    private long mEndTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        mOnCountdownEndListener = onCountdownEndListener;
    }

    /**
     * Starts counting down from the given number of milliseconds, replacing any running countdown.
     */
    public void start(long millis) {
        removeCallbacks(mTick);
        // elapsedRealtime keeps counting through deep sleep and ignores changes to the wall clock.
        mEndTime = SystemClock.elapsedRealtime() + millis;
        tick();
    }

    private void tick() {
        long left = mEndTime - SystemClock.elapsedRealtime();
        // Clearing mEndTime and posting nothing further means onEnd fires once per start.
        if (left <= 0) {
            mEndTime = 0;
            showTime(0);
            if (mOnCountdownEndListener != null) {
                mOnCountdownEndListener.onEnd(this);
            }
            return;
        }
        showTime(left);
        // The next tick comes when the shown second runs out.
        long delay = left % INTERVAL_MS;
        postDelayed(mTick, delay == 0 ? INTERVAL_MS : delay);
    }

    private void showTime(long millis) {
        // Whole seconds still to go, rounded up so 0 appears only at the end.
        long seconds = (millis + INTERVAL_MS - 1) / INTERVAL_MS;
        // Hours are not capped, so 100 hours shows as 100:00:00.
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        setText(String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes after reattaching. If the end passed while detached, this tick shows zero and
        // calls onEnd right away.
        if (mEndTime != 0) {
            removeCallbacks(mTick);
            tick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No ticks are posted while the view is detached.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
