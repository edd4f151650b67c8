/*
 * Displays images through Picasso's shared instance. The two shorter overloads chain into the full
 * one, passing 0 for both drawables and a null listener. A drawable id of 0 means no placeholder
 * or error image is set on the request.
 */
package com.core.tool.image;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PicassoImageLoader implements ImageLoaderInterface.ImgLoader {

    public PicassoImageLoader() {

    }

    public void display(Context context, ImageView imageView, String url) {
        this.display(context, imageView, url, 0, 0);
    }

    public void display(Context context, ImageView imageView, String url, @DrawableRes int placeHolder, @DrawableRes int errorImage) {
        this.display(context, imageView, url, placeHolder, errorImage, (ImageLoaderInterface.ImgListener)null);
    }

    public void display(Context context, final ImageView imageView, final String url, @DrawableRes int placeHolder, @DrawableRes int errorImage, final ImageLoaderInterface.ImgListener listener) {
        String target = url;
        // Picasso rejects an empty path string, so an empty or null url is replaced by a fixed
        // non-empty string before loading.
        if(TextUtils.isEmpty(url)) {
            target = "error";
        }

        RequestCreator load = Picasso.get().load(target);
        if(placeHolder != 0) {
            load.placeholder(placeHolder);
        }

        if(errorImage != 0) {
            load.error(errorImage);
        }

        // The callback reports the caller's original url rather than target, so listeners see
        // exactly what was asked for, even when it is null or empty.
        load.into(imageView, new Callback() {
            public void onSuccess() {
                if(listener != null) {
                    listener.onSuccess(imageView, url);
                }

            }

            public void onError(Exception e) {
                if(listener != null) {
                    listener.onFailed(imageView, url);
                }

            }
        });
    }
}
