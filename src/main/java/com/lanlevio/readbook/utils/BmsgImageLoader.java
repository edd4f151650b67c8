/*
 * Static helpers that load images into views through Glide, one per display style: blurred, plain,
 * circular, rounded, with a fallback image, or as an animated GIF. The getImageFromDisk path runs
 * a background task. The task lets Glide fetch the original file and copies it into the external
 * cache under a name made from the path's MD5, reusing the file if it is already there. The
 * callback then gets the file path, or a failure, on the main thread. showBmsgImageGif uses that
 * path to play the file in a GifImageView.
 */
package com.lanlevio.readbook.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.view.glide.BlurTransformation;
import com.lanlevio.readbook.view.glide.GlideCircleTransform;
import com.lanlevio.readbook.view.glide.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * des：图片处理
 */
public class BmsgImageLoader {

    /**
     * Loads the image as a bitmap so that BlurTransformation, built with the application context,
     * can blur it.
     */
    @SuppressLint("CheckResult")
    public static void showGaussFuzzy(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path)
                .asBitmap()
                .transform(new BlurTransformation(MyApp.getContext()))
                .into(imageView);
    }
    public static void showImageSquare(Context context, String path, ImageView imageView) {
        // DiskCacheStrategy.SOURCE caches the downloaded original data, which every helper here
        // uses except the blur one.
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
    @SuppressLint("CheckResult")
    public static void showImageCircle(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    public static void showImage(Context context, File url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
    public static void showImage(Context context, int url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
    /**
     * Shows default_image_rectangle only when loading fails; nothing is shown while loading.
     */
    public static void showImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .error(R.drawable.default_image_rectangle)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
    /**
     * defaultImageRes serves as both placeholder and error image, scaled with fitCenter.
     */
    public static void showImage(Context context, String url, ImageView imageView,int defaultImageRes) {
        Glide.with(context)
                .load(url)
                .placeholder(defaultImageRes)
                .error(defaultImageRes)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
    /**
     * roundPx is handed to GlideRoundTransform along with the context.
     */
    public static void showImageCorners(Context context, String url, ImageView imageView, int defaultImageRes, int roundPx) {
        Glide.with(context)
                .load(url)
                .placeholder(defaultImageRes)
                .error(defaultImageRes)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .bitmapTransform(new GlideRoundTransform(context, roundPx))
                .into(imageView);
    }

    /**
     * 播放gif资源
     */
    public static void showImageGif(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * With failRes 0, a failed download leaves the view as it was.
     */
    public static void showBmsgImageGif(Context context, String imagePath, GifImageView imageView) {
        showBmsgImageGif(context,imagePath,imageView,0);
    }
    public static void showBmsgImageGif(Context context, String imagePath, GifImageView imageView,int failRes) {
        GetImageFromDiskCallBack getImageFromDiskCallBack = new GetImageFromDiskCallBack() {
            @Override
            public void getImageFailure() {
                if (failRes!=0) imageView.setImageResource(failRes);
            }
            @Override
            public void getImageSuccess(String path) {
                try {
                    // Decodes the cached file as a GIF; a read error is only printed and the view
                    // keeps its current content.
                    GifDrawable gifDrawable = new GifDrawable(new File(path));
                    imageView.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        BmsgImageLoader.getImageFromDisk(context, imagePath, getImageFromDiskCallBack);
    }

    /**
     * 通过glide下载图片或gif，并以地址的md5为文件名缓存到本地
     */
    public static void getImageFromDisk(Context context,String imagePath,BmsgImageLoader.GetImageFromDiskCallBack getImageFromDiskCallBack){
        // Each call runs a new task; the callback fires on the main thread once the file is ready
        // or has failed.
        GetImageCacheTask getImageCacheTask = new GetImageCacheTask(context,getImageFromDiskCallBack);
        getImageCacheTask.execute(imagePath);
    }
    public interface GetImageFromDiskCallBack{
        void getImageSuccess(String filePath);
        void getImageFailure();
    }
    private static class GetImageCacheTask extends AsyncTask<String, Void, String> {
        private final Context context;
        private final GetImageFromDiskCallBack getImageFromDiskCallBack;
        public GetImageCacheTask(Context context, GetImageFromDiskCallBack getImageFromDiskCallBack) {
            this.context = context;
            this.getImageFromDiskCallBack = getImageFromDiskCallBack;
        }
        @Override
        protected String doInBackground(String... strings) {
            String imagePath = strings[0];
            try {
                // The name is the MD5 of the path, so the same path always maps to the same file.
                // getExternalCacheDir can return null, and the exception that follows is caught
                // below and reported as failure.
                String filePath = context.getExternalCacheDir().getAbsolutePath()+"/"+ MD5Utils.md5(imagePath) + ".png";
                // A path ending in gif gets a .gif name and every other path a .png name, whatever
                // the real format.
                if(imagePath.endsWith("gif")){
                    filePath = context.getExternalCacheDir().getAbsolutePath()+"/"+ MD5Utils.md5(imagePath) + ".gif";
                }
                File mFile = new File(filePath);
                // An existing file is returned without any download.
                if(mFile.exists()) return filePath;//避免重复读写
                // get() blocks until Glide has the file at original size, which is why this runs
                // in doInBackground.
                File imageFile = Glide.with(context).load(imagePath).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if(imageFile.exists()){
                    InputStream inputStream = new FileInputStream(imageFile.getAbsoluteFile());
                    FileOutputStream outputStream = new FileOutputStream(filePath);
                    int len;
                    // Copies Glide's file into the named cache file in 1024-byte chunks.
                    byte[] buffer = new byte[1024];
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    inputStream.close();
                    outputStream.close();
                    return filePath;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // null tells onPostExecute to report failure, after any exception or when Glide's file
            // does not exist.
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            if(getImageFromDiskCallBack!=null){
                if(s==null){
                    getImageFromDiskCallBack.getImageFailure();
                }else{
                    getImageFromDiskCallBack.getImageSuccess(s);
                }
            };
        }
    }
}
