/*
 * Shows a dialog window placed against an anchor view, drawn as a dark rounded bubble with a
 * triangle. The builder setters only store values. onCreateView builds the bubble and its single
 * text entry. setUiBeforShow converts the triangle size to pixels and chooses which edge it goes
 * on. onStart then measures the bubble, places the window beside the anchor inside the screen's
 * width, and tells the bubble where the anchor's centre falls, so the anchor must be set before
 * the popup is shown. The window has no dimming, and a touch outside cancels it.
 */
package com.lanlevio.readbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.lanlevio.readbook.R;

/**
 * Speech-bubble popup beside an anchor view, with a triangle pointing at the anchor's centre; it
 * holds one "edit bookshelf" entry. gravity(Gravity.BOTTOM) puts it below the anchor,
 * Gravity.TOP above. A tap on the entry goes to the OnClickListener; the caller dismisses the
 * popup when it is done with it.
 */
public class CustomBubblePopup extends BaseDialog<CustomBubblePopup> {

    /**
     * Called when the single entry is tapped.
     */
    public interface OnClickListener {
        void onClickListener();
    }

    /**
     * Any value other than Gravity.TOP places the popup below the anchor.
     */
    private int mGravity = Gravity.BOTTOM;
    private View mAnchorView;
    /**
     * In dp; converted to pixels in setUiBeforShow.
     */
    private float mTriangleWidthDp = 10;
    private float mTriangleHeightDp = 10;
    private OnClickListener mOnClickListener;
    private BubbleLayout mBubbleLayout;

    public CustomBubblePopup(Context context) {
        super(context);
        // As wide as the bubble, not the screen.
        widthScale(0);
        // A touch anywhere outside the bubble cancels the popup.
        setCanceledOnTouchOutside(true);
    }

    public CustomBubblePopup gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public CustomBubblePopup anchorView(View anchorView) {
        mAnchorView = anchorView;
        return this;
    }

    public CustomBubblePopup triangleWidth(float triangleWidthDp) {
        mTriangleWidthDp = triangleWidthDp;
        return this;
    }

    public CustomBubblePopup triangleHeight(float triangleHeightDp) {
        mTriangleHeightDp = triangleHeightDp;
        return this;
    }

    public CustomBubblePopup setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView() {
        mBubbleLayout = new BubbleLayout(mContext);
        TextView textView = new TextView(mContext);
        textView.setText(mContext.getString(R.string.editBookShelf));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(dp(15), dp(10), dp(15), dp(10));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not dismissed here; the listener decides when to close it.
                if (mOnClickListener != null) {
                    mOnClickListener.onClickListener();
                }
            }
        });
        mBubbleLayout.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return mBubbleLayout;
    }

    @Override
    public void setUiBeforShow() {
        // The triangle goes on the top edge unless the popup sits above the anchor, so that it
        // always points towards the anchor.
        mBubbleLayout.setTriangle(dp(mTriangleWidthDp), dp(mTriangleHeightDp), mGravity != Gravity.TOP);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With no anchor the window keeps whatever placement the base dialog gave it.
        if (mAnchorView == null) {
            return;
        }
        // Place the bubble against the anchor, inside the screen, with the triangle at the anchor's centre.
        int[] location = new int[2];
        mAnchorView.getLocationOnScreen(location);
        Rect frame = new Rect();
        mAnchorView.getWindowVisibleDisplayFrame(frame);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The bubble is measured by hand because its size is needed for placement before any
        // layout pass has run; the width is capped at the screen width and the height is left
        // free.
        mBubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mBubbleLayout.getMeasuredWidth();
        int height = mBubbleLayout.getMeasuredHeight();
        int anchorCenterX = location[0] + mAnchorView.getWidth() / 2;
        // The bubble is centred on the anchor and then clamped to the screen. For example, on a
        // 1080 px screen a 300 px bubble under an anchor centred at 1000 would start at 850, is
        // pulled back to 780, and its triangle centre becomes 1000 - 780 = 220.
        int x = Math.max(0, Math.min(screenWidth - width, anchorCenterX - width / 2));
        // Above means the bubble's bottom touches the anchor's top; below means its top touches
        // the anchor's bottom. Only the horizontal position is kept on screen.
        int y = mGravity == Gravity.TOP ? location[1] - height : location[1] + mAnchorView.getHeight();
        mBubbleLayout.setTriangleCenterX(anchorCenterX - x);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = x;
        // The anchor's position is in screen coordinates, while the window's y is measured from
        // the top of the visible display frame, so the frame's top (the status bar) is subtracted.
        params.y = y - frame.top;
        params.width = width;
        params.height = height;
        // Clearing both the dim amount and the dim flag keeps the screen behind the popup
        // undimmed.
        params.dimAmount = 0;
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Frame that paints the bubble: a dark rounded box with the triangle on its top (popup below
     * the anchor) or bottom edge, the children sitting inside the box.
     */
    private static class BubbleLayout extends FrameLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mRect = new RectF();
        private int mTriangleWidth;
        private int mTriangleHeight;
        private boolean mTriangleOnTop = true;
        /**
         * A negative value means no anchor position is known yet, and onDraw centres the triangle.
         */
        private float mTriangleCenterX = -1;

        BubbleLayout(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; without this the bubble would never be painted.
            setWillNotDraw(false);
            mPaint.setColor(0xE6333333);
        }

        void setTriangle(int width, int height, boolean onTop) {
            mTriangleWidth = width;
            mTriangleHeight = height;
            mTriangleOnTop = onTop;
            // The padding keeps the children inside the box and clear of the triangle's strip.
            setPadding(0, onTop ? height : 0, 0, onTop ? 0 : height);
            invalidate();
        }

        void setTriangleCenterX(float centerX) {
            mTriangleCenterX = centerX;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            // The box's corner radius is half the triangle's height.
            float radius = mTriangleHeight / 2f;
            // The triangle's centre is kept at least a corner radius plus half its width from each
            // end, so it never overlaps a rounded corner. For example, with a 300 px wide bubble
            // and a 30 x 30 px triangle the centre is kept between 30 and 270.
            float centerX = mTriangleCenterX < 0 ? width / 2f
                    : Math.max(radius + mTriangleWidth / 2f, Math.min(width - radius - mTriangleWidth / 2f, mTriangleCenterX));
            mPath.reset();
            if (mTriangleOnTop) {
                mRect.set(0, mTriangleHeight, width, height);
                mPath.moveTo(centerX - mTriangleWidth / 2f, mTriangleHeight);
                mPath.lineTo(centerX, 0);
                mPath.lineTo(centerX + mTriangleWidth / 2f, mTriangleHeight);
            } else {
                mRect.set(0, 0, width, height - mTriangleHeight);
                mPath.moveTo(centerX - mTriangleWidth / 2f, height - mTriangleHeight);
                mPath.lineTo(centerX, height);
                mPath.lineTo(centerX + mTriangleWidth / 2f, height - mTriangleHeight);
            }
            mPath.close();
            // The box is added to the same path as the triangle, so the whole bubble is filled in
            // a single draw.
            mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
            canvas.drawPath(mPath, mPaint);
            // Children are drawn after onDraw, so the text sits on top of the bubble.
            super.onDraw(canvas);
        }
    }
}
