/*
 * Draws the battery directly on the canvas inside the view's padding. The body takes nine tenths
 * of the content width and the cap the last tenth. setLevel stores the percentage and asks for a
 * redraw, and onDraw turns it into the width of the inner fill.
 */
package com.lanlevio.readbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Small battery drawn in the reader's page footer: an outlined body with a cap on the right,
 * filled from the left in proportion to the level (0-100) from the battery broadcast.
 */
public class BatteryView extends View {

    /**
     * The outline, the cap and the charge all share this one grey.
     */
    private static final int COLOR = 0xFF666666;

    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mStroke;
    /**
     * Stored as given; onDraw divides it by 100 to get the filled fraction.
     */
    private int mLevel;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(mStroke);
        mOutlinePaint.setColor(COLOR);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(COLOR);
    }

    /**
     * Battery level in percent (the broadcast's "level" extra).
     */
    public void setLevel(int level) {
        mLevel = level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or when the padding eats the whole view, there is nothing to draw.
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // For example, a content width of 40 px gives a 4 px cap and a body ending 36 px from the
        // left.
        float capWidth = width / 10f;
        float bodyRight = left + width - capWidth;
        // A stroke is centred on its path, so the outline is inset by half a stroke to keep it
        // inside the body.
        float half = mStroke / 2f;

        // Body outline
        mRect.set(left + half, top + half, bodyRight - half, top + height - half);
        canvas.drawRect(mRect, mOutlinePaint);
        // Cap
        mRect.set(bodyRight, top + height / 4f, left + width, top + height * 3f / 4f);
        canvas.drawRect(mRect, mFillPaint);
        // Charge, inside the outline with a one-stroke gap
        float innerLeft = left + mStroke * 2;
        float innerRight = bodyRight - mStroke * 2;
        // For example, an inner span of 30 px at level 50 gives a fill 15 px wide.
        float fillRight = innerLeft + (innerRight - innerLeft) * mLevel / 100f;
        // At level 0 the fill would have no width, so nothing is drawn.
        if (fillRight > innerLeft) {
            mRect.set(innerLeft, top + mStroke * 2, fillRight, top + height - mStroke * 2);
            canvas.drawRect(mRect, mFillPaint);
        }
    }
}
