/*
 * Adapts Glide to the banner library's ImageLoader so banner images load through Glide, and adds a
 * static helper that loads a url as a bitmap blurred by BlurTransformation.
 */
package com.lanlevio.readbook.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.view.glide.BlurTransformation;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * glide加载
 */

public class GlideImageLoader extends ImageLoader {

    /**
     * 图片加载
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path goes to Glide unchanged, so any source type Glide's load accepts can be used.
        Glide.with(context).load(path).into(imageView);
    }
    /**
     * 高斯模糊
     */
    public static void showGaussFuzzy(String url, ImageView iv){
        // Uses MyApp's application context, so this request is not tied to an activity's
        // lifecycle.
        Glide.with(MyApp.getContext())
                .load(url).asBitmap().transform(new BlurTransformation(MyApp.getContext()))
                .into(iv);
    }
}
