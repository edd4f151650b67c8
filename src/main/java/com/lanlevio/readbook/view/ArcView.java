package com.lanlevio.readbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Coloured backdrop whose bottom edge bows downwards in an arc; the store puts it behind the
 * channel banner in the banner's survey colour (setColor).
 */
public class ArcView extends View {

    private static final int ARC_DEPTH_DP = 30;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mArcDepth;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        // Converted from dp to px once, at construction.
        mArcDepth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ARC_DEPTH_DP,
                context.getResources().getDisplayMetrics());
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Capped at half the height so the straight sides keep at least half the view. With 30 dp
        // at density 2 (60 px), a 40 px tall view gets a 20 px arc.
        float depth = Math.min(mArcDepth, height / 2f);
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(width, 0);
        mPath.lineTo(width, height - depth);
        // The control point sits one depth below the view so the curve's lowest point touches the bottom.
        mPath.quadTo(width / 2f, height + depth, 0, height - depth);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
