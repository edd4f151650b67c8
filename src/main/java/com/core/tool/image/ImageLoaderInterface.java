/*
 * Defines the image-loading contract: ImgLoader's three display overloads add placeholder and
 * error drawable ids and then a listener. ImgListener reports success or failure with the target
 * view and the requested url.
 */
package com.core.tool.image;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载的工具类的协议
 */

public interface ImageLoaderInterface {
    interface ImgListener {
        void onSuccess(View view, String url);

        void onFailed(View view, String url);
    }

    interface ImgLoader {
        void display(Context context, ImageView imgView, String url);

        void display(Context context, ImageView imgView, String url, @DrawableRes int loadImg, @DrawableRes int errorImg);

        void display(Context context, ImageView imgView, String url, @DrawableRes int loadImg, @DrawableRes int errorImg, ImgListener listener);
    }
}
