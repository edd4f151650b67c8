/*
 * Renders a string as a QR code bitmap with ZXing. The public overloads fill in defaults (UTF-8,
 * error correction H, margin 4, or margin 0 for the logo variant, black on white) and all end in
 * the ten-argument method. That method encodes a BitMatrix and paints each dark module with a
 * colour or with the matching pixel of a scaled image, and each light module with the background.
 * It then optionally hands the result to addLogo, which draws a centred logo. Empty content, a
 * size of zero or less, or a WriterException yields null.
 */
package com.lanlevio.readbook.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码辅助工具类
 */

public class QRCodeUtil {

    /**
     * 生成简单二维码（传递字符串）
     * @param content 字符串内容
     * @param desiredWidthAndHeight 位图大小
     * @return
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(@Nullable String content, int desiredWidthAndHeight) {
        return createQRCodeBitmap(content, desiredWidthAndHeight, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, null, null, 0);
    }

    /**
     * 生成简单二维码（传递字符串、前景色、背景色）
     * @param content 字符串内容
     * @param desiredWidthAndHeight 二维码位图大小
     * @param codeColor 前景色
     * @param backgroundColor 背景色
     * @return
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(@Nullable String content, int desiredWidthAndHeight, @ColorInt int codeColor, @ColorInt int backgroundColor) {
        return createQRCodeBitmap(content, desiredWidthAndHeight, "UTF-8", "H", "4", codeColor, backgroundColor, null, null, 0);
    }

    /**
     * 生成简单二维码（传递字符串、logo色）
     * @param content 字符串内容
     * @param desiredWidthAndHeight 二维码位图大小
     * @param logo logo位图
     * @param logoPercent logo所占的比例，建议0.2f
     * @return
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int desiredWidthAndHeight, @Nullable Bitmap logo, float logoPercent) {
        // Unlike the other overloads, this one asks ZXing for a margin of 0 rather than 4.
        return createQRCodeBitmap(content, desiredWidthAndHeight, "UTF-8", "H", "0", Color.BLACK, Color.WHITE, null, logo, logoPercent);
    }

    /**
     * 生成二维码（传递字符串、前景色背景图）
     * @param content 字符串内容
     * @param desiredWidthAndHeight 二维码位图大小
     * @param foregroundImage 前景背景图
     * @return
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int desiredWidthAndHeight, Bitmap foregroundImage) {
        return createQRCodeBitmap(content, desiredWidthAndHeight, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, foregroundImage, null, 0);
    }

    /**
     * 生成普通二维码逻辑
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(@Nullable String content, int desiredWidthAndHeight, @Nullable String characterSet
            , @Nullable String errorCorrectionLevel, @Nullable String margin, @ColorInt int foregroundColor
            , @ColorInt int backgroundColor, @Nullable Bitmap foregroundImage, @Nullable Bitmap logoBitmap, float logoPercent) {
        // 字符串为空检查
        if (TextUtils.isEmpty(content)) return null;
        // 宽度值，宽度值，等于0会报错
        if (desiredWidthAndHeight <= 0) return null;
        try{
            // Hints are added only for non-empty arguments, so passing null or an empty string for
            // the charset, level or margin leaves that hint unset and ZXing uses its own default.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            if (!TextUtils.isEmpty(characterSet))
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);// 字符转码格式设置
            if (!TextUtils.isEmpty(errorCorrectionLevel))
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);// 容错级别设置
            if (!TextUtils.isEmpty(margin))
                hints.put(EncodeHintType.MARGIN, margin);// 空白边距设置
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, desiredWidthAndHeight,
                    desiredWidthAndHeight, hints);
            // Pixels are stored row-major, one int per pixel: for size 200, the module at x=3, y=2
            // lands at index 2*200+3 = 403.
            int[] pixels = new int[desiredWidthAndHeight * desiredWidthAndHeight];
            // The foreground image is scaled to exactly the bitmap size so getPixel(x, y) stays in
            // bounds for every x and y the loop visits. It is sampled only where the matrix is
            // dark.
            if (foregroundImage != null)
                foregroundImage = Bitmap.createScaledBitmap(foregroundImage, desiredWidthAndHeight, desiredWidthAndHeight, false);
            for (int y = 0; y < desiredWidthAndHeight; y++) {
                for (int x = 0; x < desiredWidthAndHeight; x++) {
                    if (bitMatrix.get(x, y)) {
                        if (foregroundImage != null)
                            pixels[y * desiredWidthAndHeight + x] = foregroundImage.getPixel(x, y);
                        else
                            pixels[y * desiredWidthAndHeight + x] = foregroundColor;
                    } else {
                        pixels[y * desiredWidthAndHeight + x] = backgroundColor;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(desiredWidthAndHeight, desiredWidthAndHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, desiredWidthAndHeight, 0, 0, desiredWidthAndHeight, desiredWidthAndHeight);
            if (logoBitmap != null)
                bitmap = addLogo(bitmap, logoBitmap, logoPercent);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a new bitmap with bit copied in and logoBit drawn over its centre at logoPercent of
     * its width and height. A null bit gives null, a null logo returns bit unchanged, and a
     * percent outside 0..1 is reset to 0.2.
     */
    @Nullable
    private static Bitmap addLogo(@Nullable Bitmap bit, @Nullable Bitmap logoBit, float logoPercent) {
        if (bit == null)return null;
        if (logoBit == null)return bit;
        if (logoPercent < 0 || logoPercent > 1)logoPercent = 0.2f;
        int bitWidth = bit.getWidth();
        int bitHeight = bit.getHeight();
        int logoWidth = logoBit.getWidth();
        int logoHeight = logoBit.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(bitWidth, bitHeight, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bit, 0, 0, null);
        // Scaling the canvas about the centre before drawing the logo at its unscaled centred spot
        // sizes the logo without making a scaled copy. For example, with a 400 px code, a 100 px
        // logo and 0.2, the factor is 0.8, so the logo drawn at 150..250 ends up at 160..240, 80
        // px wide.
        canvas.scale(bitWidth*logoPercent/logoWidth, bitHeight*logoPercent/logoHeight, bitWidth/2, bitHeight/2);
        canvas.drawBitmap(logoBit, bitWidth/2-logoWidth/2, bitHeight/2-logoHeight/2, null);
        return newBitmap;
    }
}
