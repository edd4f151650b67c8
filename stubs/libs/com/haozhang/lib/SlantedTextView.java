// Stand-in for android-slanted-textview 1.2 (com.haozhang.lib), which no registry serves: a
// corner tag, a slanted band across the view's top-left corner with text along it.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The band runs from the left edge to the top edge, a fixed width in from the corner diagonal,
 * and the text is drawn centred on it in white.
 */
public class SlantedTextView extends View {
    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mSlantedLength;
    private String mText = "";

    public SlantedTextView(Context context, AttributeSet attrs) {
        // The library reads its slanted colour, text and length from XML attributes; this stub
        // passes attrs only to View, so only the setters set them.
        super(context, attrs);
        mBandPaint.setColor(Color.TRANSPARENT);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mSlantedLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        mBandPaint.setColor(color);
        invalidate();
        return this;
    }

    public SlantedTextView setText(String text) {
        mText = text;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float length = Math.min(mSlantedLength, Math.min(w, h));
        mPath.reset();
        mPath.moveTo(w, 0);
        mPath.lineTo(0, h);
        mPath.lineTo(0, h - length);
        mPath.lineTo(w - length, 0);
        mPath.close();
        canvas.drawPath(mPath, mBandPaint);

        // The middle line of the band, from (0, h - length / 2) to (w - length / 2, 0).
        float lineWidth = w - length / 2;
        float lineHeight = h - length / 2;
        float degrees = (float) -Math.toDegrees(Math.atan2(lineHeight, lineWidth));
        canvas.save();
        canvas.rotate(degrees, lineWidth / 2, lineHeight / 2);
        float baseline = lineHeight / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, lineWidth / 2, baseline, mTextPaint);
        canvas.restore();
    }
}
