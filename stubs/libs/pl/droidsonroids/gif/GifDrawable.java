// Stand-in for android-gif-drawable 1.2 (pl.droidsonroids.gif), whose served AAR needs native code
// that does not exist on the JVM: a drawable of a GIF file.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Shows the first frame of the GIF (decoded with BitmapFactory), stretched to its bounds; it does
 * not animate.
 */
public class GifDrawable extends Drawable {
    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    /**
     * @throws IOException if the file is missing or is not an image
     */
    public GifDrawable(File file) throws IOException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        // Any image BitmapFactory reads is accepted here, while the library decodes only GIF and
        // throws GifIOException otherwise.
        mBitmap = BitmapFactory.decodeFile(file.getPath());
        if (mBitmap == null) {
            throw new IOException("Cannot decode " + file.getPath());
        }
    }

    /**
     * @throws IOException if the file is missing or is not an image
     */
    public GifDrawable(String filePath) throws IOException {
        this(new File(filePath));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
