// Stand-in for FlycoDialog 1.3 (com.flyco.dialog), which no registry serves: the base of bubble
// popups, a content box with a small triangle pointing at an anchor view.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.base.BaseDialog;

/**
 * The subclass makes the bubble's content in onCreateBubbleView(). The popup covers the window
 * without dimming it; the bubble sits under the anchor view (gravity Gravity.BOTTOM) or above it
 * (any other gravity), centred on it as far as the screen allows, with the triangle pointing at
 * the anchor's centre. A tap outside the bubble dismisses the popup.
 */
public abstract class BaseBubblePopup<T extends BaseBubblePopup<T>> extends BaseDialog<T> {
    private static final int BUBBLE_COLOR = 0xBB000000;

    private int mGravity = Gravity.TOP;
    private View mAnchorView;
    private float mTriangleWidthDp = 12;
    private float mTriangleHeightDp = 6;

    public BaseBubblePopup(Context context) {
        super(context);
    }

    public abstract View onCreateBubbleView();

    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        mGravity = gravity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return (T) this;
    }

    /**
     * @param triangleWidth in dp
     */
    @SuppressWarnings("unchecked")
    public T triangleWidth(float triangleWidth) {
        mTriangleWidthDp = triangleWidth;
        return (T) this;
    }

    /**
     * @param triangleHeight in dp
     */
    @SuppressWarnings("unchecked")
    public T triangleHeight(float triangleHeight) {
        mTriangleHeightDp = triangleHeight;
        return (T) this;
    }

    @Override
    public View onCreateView() {
        final boolean below = mGravity == Gravity.BOTTOM;
        final FrameLayout root = new FrameLayout(mContext);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final LinearLayout bubble = new LinearLayout(mContext);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setClickable(true);
        final TriangleView triangle = new TriangleView(mContext, below);
        LinearLayout.LayoutParams triangleParams = new LinearLayout.LayoutParams(dp(mTriangleWidthDp), dp(mTriangleHeightDp));
        FrameLayout box = new FrameLayout(mContext);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BUBBLE_COLOR);
        background.setCornerRadius(dp(5));
        box.setBackground(background);
        box.addView(onCreateBubbleView());
        if (below) {
            bubble.addView(triangle, triangleParams);
            bubble.addView(box);
        } else {
            bubble.addView(box);
            bubble.addView(triangle, triangleParams);
        }
        root.addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mAnchorView == null) {
                    return;
                }
                int[] rootOnScreen = new int[2];
                root.getLocationOnScreen(rootOnScreen);
                int[] anchorOnScreen = new int[2];
                mAnchorView.getLocationOnScreen(anchorOnScreen);
                float anchorCenterX = anchorOnScreen[0] - rootOnScreen[0] + mAnchorView.getWidth() / 2f;
                float bubbleX = anchorCenterX - bubble.getWidth() / 2f;
                bubbleX = Math.max(0, Math.min(bubbleX, root.getWidth() - bubble.getWidth()));
                float bubbleY = below
                        ? anchorOnScreen[1] - rootOnScreen[1] + mAnchorView.getHeight()
                        : anchorOnScreen[1] - rootOnScreen[1] - bubble.getHeight();
                bubble.setX(bubbleX);
                bubble.setY(bubbleY);
                triangle.setX(anchorCenterX - bubbleX - triangle.getWidth() / 2f);
            }
        });
        return root;
    }

    /**
     * Nothing to prepare here: the bubble places itself each time the window is laid out.
     */
    @Override
    public void setUiBeforShow() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A filled triangle in the bubble's colour, its tip up (bubble below the anchor) or down.
     */
    private static class TriangleView extends View {
        private final boolean mPointUp;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        TriangleView(Context context, boolean pointUp) {
            super(context);
            mPointUp = pointUp;
            mPaint.setColor(BUBBLE_COLOR);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            if (mPointUp) {
                mPath.moveTo(getWidth() / 2f, 0);
                mPath.lineTo(getWidth(), getHeight());
                mPath.lineTo(0, getHeight());
            } else {
                mPath.moveTo(0, 0);
                mPath.lineTo(getWidth(), 0);
                mPath.lineTo(getWidth() / 2f, getHeight());
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
