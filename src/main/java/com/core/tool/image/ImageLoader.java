/*
 * Singleton facade for image display that forwards every call to the loader built in its private
 * constructor. The Holder class creates the instance on the first get() call, and class
 * initialization makes that happen once even under concurrent calls. Callers use
 * ImageLoader.get().
 */
package com.core.tool.image;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

/**
 * 实现三方库化
 */

public class ImageLoader implements ImageLoaderInterface.ImgLoader {
    private final ImageLoaderInterface.ImgLoader loader;

    private ImageLoader() {
        // To move to another image library, change only this line to a different ImgLoader
        // implementation.
        loader = new PicassoImageLoader();
    }

    private static class Holder {
        public static final ImageLoader INSTANCE = new ImageLoader();
    }

    public static ImageLoader get() {
        return ImageLoader.Holder.INSTANCE;
    }

    @Override
    public void display(Context context, ImageView imgView, String url) {
        loader.display(context, imgView, url);
    }

    @Override
    public void display(Context context, ImageView imgView, String url, @DrawableRes int loadImg, @DrawableRes int errorImg) {
        loader.display(context, imgView, url, loadImg, errorImg);
    }

    @Override
    public void display(Context context, ImageView imgView, String url, @DrawableRes int loadImg, @DrawableRes int errorImg, ImageLoaderInterface.ImgListener listener) {
        loader.display(context, imgView, url, loadImg, errorImg, listener);
    }
}
