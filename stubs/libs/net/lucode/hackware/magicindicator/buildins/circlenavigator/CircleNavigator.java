// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the
// navigator that draws one circle per page.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * A row of outlined circles, centred in the view, with a filled circle on the current page that
 * slides along while the pager scrolls. Pager positions are taken modulo the circle count, so a
 * pager that repeats its pages endlessly still lands on the right circle. Tapping a circle tells
 * the click listener its index.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    private final int mRadius;
    private final int mStrokeWidth;
    private final int mCircleSpacing;
    private final int mTouchSlop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mCircleColor;
    private int mCircleCount;
    private int mCurrentIndex;
    private float mIndicatorOffset;

    private OnCircleClickListener mCircleClickListener;
    private float mDownX;
    private float mDownY;

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mStrokeWidth = UIUtil.dip2px(context, 1);
        mCircleSpacing = UIUtil.dip2px(context, 8);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    private int contentWidth() {
        if (mCircleCount <= 0) {
            return 0;
        }
        return mCircleCount * mRadius * 2 + (mCircleCount - 1) * mCircleSpacing + mStrokeWidth * 2;
    }

    private float circleCenterX(int index) {
        float start = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth()) / 2f;
        return start + mStrokeWidth + mRadius + index * (mRadius * 2 + mCircleSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = contentWidth() + getPaddingLeft() + getPaddingRight();
        int height = mRadius * 2 + mStrokeWidth * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount <= 0) {
            return;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(circleCenterX(i), centerY, mRadius, mPaint);
        }
        int next = Math.min(mCurrentIndex + 1, mCircleCount - 1);
        float x = circleCenterX(mCurrentIndex) + (circleCenterX(next) - circleCenterX(mCurrentIndex)) * mIndicatorOffset;
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, centerY, mRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener == null || mCircleCount <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) <= mTouchSlop && Math.abs(event.getY() - mDownY) <= mTouchSlop) {
                    int nearest = 0;
                    float best = Float.MAX_VALUE;
                    for (int i = 0; i < mCircleCount; i++) {
                        float distance = Math.abs(circleCenterX(i) - event.getX());
                        if (distance < best) {
                            best = distance;
                            nearest = i;
                        }
                    }
                    mCircleClickListener.onClick(nearest);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mCircleCount <= 0) {
            return;
        }
        mCurrentIndex = position % mCircleCount;
        // Sliding from the last circle on to a repeated first page: the dot stays on the last one.
        mIndicatorOffset = mCurrentIndex == mCircleCount - 1 ? 0 : positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mCircleCount <= 0) {
            return;
        }
        mCurrentIndex = position % mCircleCount;
        mIndicatorOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
