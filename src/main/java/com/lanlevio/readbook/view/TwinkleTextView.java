package com.lanlevio.readbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text twinkles: a bright band sweeps across the text over and over, drawing the
 * eye to the live viewer count on a book cover.
 */
public class TwinkleTextView extends TextView {

    private static final long FRAME_DELAY_MS = 50;
    private static final int STEPS = 30;

    private final Matrix mGradientMatrix = new Matrix();
    private LinearGradient mLinearGradient;
    private int mViewWidth;
    private int mStep;

    public TwinkleTextView(Context context) {
        super(context);
    }

    public TwinkleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwinkleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        if (mViewWidth > 0) {
            int textColor = getCurrentTextColor();
            // A band of white between two stretches of the text's own colour.
            mLinearGradient = new LinearGradient(-mViewWidth, 0, 0, 0,
                    new int[]{textColor, Color.WHITE, textColor}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            getPaint().setShader(mLinearGradient);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLinearGradient == null || getVisibility() != VISIBLE) {
            return;
        }
        // The band enters on the left and leaves on the right in STEPS frames, then starts again.
        mStep = (mStep + 1) % (STEPS + 1);
        // mStep runs 0..30: at 0 the band sits left of the text, at 15 its white centre is
        // mid-text, and at 30 it has passed the right edge. One sweep is 31 frames of 50 ms, about
        // 1.55 s.
        mGradientMatrix.setTranslate(2f * mViewWidth * mStep / STEPS, 0);
        mLinearGradient.setLocalMatrix(mGradientMatrix);
        // Each frame schedules the next, so the sweep stops once the view is not visible.
        postInvalidateDelayed(FRAME_DELAY_MS);
    }
}
