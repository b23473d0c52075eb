/*
 * Shrinks a bitmap in two stages. compressImageByPixel re-encodes it as JPEG, decodes it again
 * with a sample factor aimed at about 240x400, then passes the result to compressImageByQuality.
 * That method lowers JPEG quality in steps of 10 until the size in whole kilobytes is 30 or less,
 * or until quality reaches 0. Both return a newly decoded bitmap.
 */
package com.cyreto.quhuo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片压缩工具
 */

public class BitmapCompressUtils {
    /**
     * Holds the quality used by the latest compressImageByQuality pass; it is static, so every
     * call shares and overwrites it.
     */
    static int optionsss;
    private static int maxSize = 1024; //超过该大小(KB)时先以50的质量压缩

    /**
     * 按240x400的目标尺寸计算采样率缩小图片，再按质量压缩
     *
     * @param bitmap 原图
     * @return
     */

    public static Bitmap compressImageByPixel(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // Integer division means the size counts as over the limit only from 1025 KB upward.
        if (baos.toByteArray().length / 1024 > maxSize) {

            baos.reset();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options opts = new BitmapFactory.Options();

        // This first decode only fills opts with the dimensions; the pixels come from the second
        // decode, which reads a fresh stream over the same bytes.
        opts.inJustDecodeBounds = true;

        Bitmap bitmaps = BitmapFactory.decodeStream(isBm, null, opts);

        opts.inJustDecodeBounds = false;

        int w = opts.outWidth;

        int h = opts.outHeight;

        float hh = 400f;

        float ww = 240f;

        int be = 1;

        // Example: 1080x1920 is taller than wide and over 400, so be = (int)(1920/400) = 4. Square
        // images keep 1.
        if (w > h && w > ww) {

            be = (int) (opts.outWidth / ww);

        } else if (w < h && h > hh) {

            be = (int) (opts.outHeight / hh);

        }

        if (be <= 0)
            be = 1;

        opts.inSampleSize = be;

        ByteArrayInputStream isBm2 = new ByteArrayInputStream(baos.toByteArray());

        bitmaps = BitmapFactory.decodeStream(isBm2, null, opts);

        return compressImageByQuality(bitmaps);

    }

    /**
     * 逐步降低JPEG质量，直到压缩数据不超过30KB或质量降到0
     *
     * @param bitmap 原图
     * @return
     */
    public static Bitmap compressImageByQuality(Bitmap bitmap) {

        ByteArrayOutputStream isBm = new ByteArrayOutputStream();

        optionsss = 100;

        bitmap.compress(Bitmap.CompressFormat.JPEG, optionsss, isBm);

        // At most 11 encodings run, from quality 100 down to 0. The result keeps its pixel size
        // and only gains the JPEG loss.
        while (isBm.toByteArray().length / 1024 > 30) {

            isBm.reset(); // 清空isBm

            optionsss -= 10;//每次都减少10

            if (optionsss < 0) {
                optionsss = 0;
            }

            bitmap.compress(Bitmap.CompressFormat.JPEG, optionsss, isBm);// 以optionsss%的质量压缩，数据存放到isBm中

            if (optionsss == 0)
                break;

        }

        return BitmapFactory.decodeByteArray(isBm.toByteArray(), 0, isBm.size());

    }

}
