/*
 * Converts and stores bitmaps: it encodes them to PNG or size-limited JPEG bytes, draws a view
 * into a bitmap, saves under a fixed external folder and shrinks image files. It also loads a
 * 150×150 center-cropped thumbnail from a URL, holding each Picasso target in a shared static set
 * until it succeeds or fails. compressImage2 chains a bounds-only decode, calculateInSampleSize
 * and saveBitmap. compressImage runs Compressor on an IO thread and reports on the main thread
 * through ImageCompressListener.
 */
package com.lanlevio.readbook.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanlevio.readbook.listenerinterface.GetBitmapListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import id.zelory.compressor.Compressor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

public class BitmapUtils {

    // Strong references to Picasso targets until their load completes or fails.
    private static final Set<Target> PENDING_TARGETS = new HashSet<>();

    /**
     * 将Bitmap转换成PNG格式的字节数组。
     *
     * @param needRecycle 为true时，转换后回收该Bitmap
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        if (needRecycle) {
            // Recycled only after compress has written its pixels into the stream; when
            // needRecycle is true the caller must not use bmp afterwards.
            bmp.recycle();
        }
        byte[] byteArray = outStream.toByteArray();
        try {
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    /**
     * 将Bitmap尽量压缩到指定最大字节大小以内的方法。
     *
     * @param maxByte 压缩后最大图片字节大小
     * @return 将Bitmap压缩后的Byte数组。<br>
     * <li>先按PNG压缩，超出大小时改用JPEG，质量从100起每次减少10，最低到20。</li>
     * <li>PNG使用无损压缩，设置quality（质量）不会有任何的作用。</li>
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final int maxByte) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        int i = 100;

        // PNG is lossless and ignores the quality value; the JPEG loop runs only if the PNG
        // exceeds maxByte.
        bmp.compress(Bitmap.CompressFormat.PNG, i, outStream);

        // JPEG qualities tried are 100, 90 … 20; after 20, i becomes 10 and the loop stops, so the
        // result can still exceed maxByte. Example: maxByte 100 KB, JPEG 100 gives 150 KB, then
        // JPEG 90 gives 80 KB and the loop exits.
        while (outStream.toByteArray().length > maxByte && i != 10) {
            outStream.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, i, outStream);	//每次都减少10
            i -= 10;
        }

        return outStream.toByteArray();
    }

    /**
     * 获取网络图片的bitmap
     * @param url
     * @param getBitmapListener
     */
    public static void getBitmapFormUrl(String url, final GetBitmapListener getBitmapListener) {

        // Picasso keeps only a weak reference to the Target, so the anonymous target is held in
        // PENDING_TARGETS until the callback fires.
        Picasso.get().load(url).resize(150, 150)
                .centerCrop().into(new Target() {
            {
                // The instance initializer adds the target as soon as it is created, before
                // Picasso can call back.
                PENDING_TARGETS.add(this);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Removing the target here and on failure releases the strong reference;
                // onPrepareLoad keeps it because the load is still running.
                PENDING_TARGETS.remove(this);
                if (getBitmapListener != null) {
                    getBitmapListener.onComplete(bitmap);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                PENDING_TARGETS.remove(this);
                if (getBitmapListener != null) {
                    // Failure is reported through onComplete with a null bitmap, so listeners must
                    // check for null.
                    getBitmapListener.onComplete(null);
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                if (getBitmapListener != null) {
                    getBitmapListener.onPre();
                }
            }
        });
    }

    //将view转换成bitmap的方法
    public static Bitmap viewConverBitmap(View v) {
        int w = v.getWidth();
        int h =v.getHeight();
        // The view must already have a nonzero width and height; createBitmap rejects zero sizes.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Places the view at the origin with its current size so it draws into the canvas from the
        // top-left.
        v.layout(0,  0,w,  h);
        v.draw(c);
        return bmp;
    }
    /**
     * 将Bitmap转换为File,并保存
     *
     * @param bitmap
     * @param name 文件名
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Bitmap bitmap, String name) {

        // Files always go to this fixed external folder, which is created with its parents when
        // absent.
        File appDir = new File("/sdcard/bmsg/image/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File("/sdcard/bmsg/image/", name);
        if (file.exists()) {
            // An existing file with the same name is deleted first, so the save replaces it.
            file.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream("/sdcard/bmsg/image/" + name);
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 按采样率缩小图片并保存为movie.png
     * @param file
     * @return 是否保存成功
     */

    public static boolean compressImage2(File file) {
        int width = 200;
        int height = 200;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // decoded.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        BitmapFactory.Options optionsnew = calculateInSampleSize(options, width, height);

        //压缩后的照片
        Bitmap newBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), optionsnew);
        // Saved under the fixed name movie.png, so each call overwrites the previous result.
        boolean saved = BitmapUtils.saveBitmap(newBitmap, "movie.png");//返回是否保存成功
        return saved;
    }
    public static BitmapFactory.Options calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // 真实图片的宽高
        final int bHeight = options.outHeight;
        final int bWidth = options.outWidth;

        int inSampleSize = 1;  // 最佳兼容大小

        // Example: a 1000×800 image against 200×200 gives width ratio 5 and height ratio 4; the
        // smaller, 4, is used, so decoding yields about 250×200. Images already within the target
        // keep 1.
        if (bHeight > reqHeight || bWidth > reqWidth) {
            // 相比目标大小的缩放比例
            final int heightRatio = Math.round((float) bHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) bWidth / (float) reqWidth);
            // 选择缩放比例
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        options.inSampleSize = inSampleSize;
        // Cleared so the same options object now decodes pixels.
        options.inJustDecodeBounds = false;
        return options;
    }


    /**
     * 异步压缩图片，结果通过回调返回
     * @param context 上下文
     * @param file 图片
     * @param imageCompressListener 图片压缩完成的回调
     */
    public static void compressImage(Context context, File file,  final ImageCompressListener imageCompressListener) {
        if (imageCompressListener != null) {
            // compressPre runs on the caller's thread before the work is subscribed.
            imageCompressListener.compressPre();
        }
        Flowable<File> fileFlowable = new Compressor(context).compressToFileAsFlowable(file);
        // Compression runs on an IO thread, and results are delivered on the main thread.
        fileFlowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        if (imageCompressListener != null) {
                            // Success calls compressSuccess and then compressComplete; failure
                            // calls compressFailure and then compressComplete, so compressComplete
                            // comes last in both cases.
                            imageCompressListener.compressSuccess(file);
                            imageCompressListener.compressComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (imageCompressListener != null) {
                            imageCompressListener.compressFailure();
                            imageCompressListener.compressComplete();
                        }
                    }
                });
    }

    /**
     * 图片压缩的回调
     */
    public interface ImageCompressListener{
        void compressPre();
        void compressSuccess(File file);
        void compressComplete();
        void compressFailure();
    }
}
