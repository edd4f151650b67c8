/*
 * Draws its drawable as a circle instead of the ImageView's usual scaled picture, with an optional
 * ring on top. onDraw takes the largest circle that fits inside the padding. It gets a bitmap from
 * the drawable, scales it with a shader matrix so that it covers the circle's square, and paints
 * the circle. A ring is stroked on the circle's edge only when setBorderColor has given it a
 * non-transparent colour.
 */
package com.lanlevio.readbook.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

/**
 * ImageView that shows its picture cropped to a circle (centre-crop into the largest circle that
 * fits), with a ring drawn on its edge. The ring is transparent until setBorderColor gives it a
 * colour, which is how the reader marks the chosen background and the reward list ranks heads.
 */
public class CircleImageView extends ImageView {

    private static final int DEFAULT_BORDER_WIDTH_DP = 2;

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * Transparent means no ring is drawn at all.
     */
    private int mBorderColor = Color.TRANSPARENT;
    /**
     * Fixed at 2 dp in the constructor; no setter changes it.
     */
    private float mBorderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BORDER_WIDTH_DP,
                context.getResources().getDisplayMetrics());
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int borderColor) {
        // Setting the same colour again skips the redraw.
        if (borderColor == mBorderColor) {
            return;
        }
        mBorderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the ImageView's own drawing and scale type play no
        // part.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The circle uses the smaller side: 100 x 80 px of content gives a radius of 40 px,
        // centred in the content area.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        Bitmap bitmap = getBitmapFromDrawable(getDrawable(), width, height);
        if (bitmap != null) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Centre-crop the picture into the circle's bounding square.
            float diameter = radius * 2;
            // The larger of the two ratios makes the picture cover the whole square. For example,
            // a 200 x 100 bitmap in an 80 px circle scales by max(0.4, 0.8) = 0.8 to 160 x 80,
            // then shifts left by 80 and up by 40 from the centre, so its height fits and the
            // sides are cropped.
            float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
            mShaderMatrix.setScale(scale, scale);
            mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(mShaderMatrix);
            mBitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, radius, mBitmapPaint);
        }

        if (Color.alpha(mBorderColor) != 0 && mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // The stroke is centred on its path, so the radius shrinks by half the width to keep
            // the ring inside the circle.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable whose bitmap is null goes on to the drawing path below instead.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof GlideBitmapDrawable) {
            return ((GlideBitmapDrawable) drawable).getBitmap();
        }
        // Colour and shape drawables have no size of their own, so they are drawn at the view's size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        // A new bitmap is allocated on every onDraw for drawables that are not bitmap-backed.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
