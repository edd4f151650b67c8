// Stand-in for html-textview 3.x (org.sufficientlysecure.htmltextview), which no registry serves:
// loads the images of an HtmlTextView's img tags over HTTP.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Each image starts as an empty placeholder; it is downloaded on a background thread, scaled down
 * to the text view's width if wider, and then the view's text is set again so that it shows. An
 * image that cannot be loaded stays empty.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView mContainer;

    public HtmlHttpImageGetter(TextView textView) {
        mContainer = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(source);
                if (bitmap == null) {
                    return;
                }
                mContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        BitmapDrawable drawable = new BitmapDrawable(mContainer.getResources(), bitmap);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int maxWidth = mContainer.getWidth() - mContainer.getPaddingLeft() - mContainer.getPaddingRight();
                        if (maxWidth > 0 && width > maxWidth) {
                            height = height * maxWidth / width;
                            width = maxWidth;
                        }
                        drawable.setBounds(0, 0, width, height);
                        urlDrawable.setBounds(0, 0, width, height);
                        urlDrawable.mDrawable = drawable;
                        mContainer.setText(mContainer.getText());
                    }
                });
            }
        }).start();
        return urlDrawable;
    }

    private static Bitmap download(String source) {
        try (InputStream in = new URL(source).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private static class UrlDrawable extends BitmapDrawable {
        private Drawable mDrawable;

        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }
    }
}
