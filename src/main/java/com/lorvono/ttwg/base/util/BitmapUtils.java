/*
 * Shrinks Android bitmaps, encodes them and builds size-tagged file names. compressToJpegBytes
 * crops a top-left square and encodes it as JPEG. getScaledBitmap shrinks a bitmap whose byte
 * count from getBitmapSize is over a limit, and saveScaledBitmap passes that result to savePng to
 * write a file. appendSuffixToFileName puts one of the ImageSizeSuffix markers before a file's
 * extension.
 */
package com.lorvono.ttwg.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils
{

    /**
     * 从图片左上角截取正方形并压缩成JPEG字节流
     * @param recycle 是否回收原图片
     */
    public static byte[] compressToJpegBytes(Bitmap bitmap, boolean recycle) {
        int minNum;
        int maxNum;

        // The square's side is the shorter dimension, so a 300x200 bitmap yields a 200x200 crop
        // from its top-left corner; minNum and maxNum always end up equal.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            minNum = bitmap.getWidth();
            maxNum = bitmap.getWidth();
        } else {
            minNum = bitmap.getHeight();
            maxNum = bitmap.getHeight();
        }

        Bitmap scaledBitmap = Bitmap.createBitmap(minNum, maxNum, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(bitmap, new Rect(0, 0, minNum, maxNum), new Rect(0, 0, minNum, maxNum), null);

        // The source is recycled only after it has been drawn into the copy, so callers passing
        // true must not use their bitmap afterwards.
        if (recycle) {
            bitmap.recycle();
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        scaledBitmap.recycle();


        byte[] compressedData = bos.toByteArray();

        try {
            bos.close();
        } catch (Exception e) {
            minNum = bitmap.getHeight();
            maxNum = bitmap.getHeight();
        }


        return compressedData;

    }

    public static int getBitmapSize(Bitmap bitmap) {
        // Returns the pixel memory in bytes: getByteCount from API 12 on, otherwise row bytes
        // times height. A 100x100 ARGB_8888 bitmap gives 40000 either way.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }


    /**
     * 缩放图片到给定大小以内并保存为PNG
     * @param bitmap bitmap
     * @param saveFileName 保存路径 文件
     * @param kb 大小上限，与getBitmapSize的结果比较
     */
    public static boolean saveScaledBitmap(Bitmap bitmap, String saveFileName, int kb) {
        Bitmap bm = getScaledBitmap(bitmap, kb);
        return savePng(bm, saveFileName);
    }

    public static Bitmap getScaledBitmap(Bitmap bitmap, int sizeInKB) {

        int bitmapSize = getBitmapSize(bitmap);
        // The limit is compared with getBitmapSize as it stands; at or below it, the same bitmap
        // instance is returned untouched.
        if (bitmapSize > sizeInKB) {

            // Dividing by 5/4 of the size aims below the limit. With size 40000 and limit 10000,
            // 10000 / 50000 = 0.2 by area, so each side scales by sqrt(0.2) ≈ 0.447 and 100x100
            // becomes about 45x45.
            float ratioByArea = (float) sizeInKB / (bitmapSize * 5 / 4);

            // 长和宽按面积比例的平方根缩放
            float ratioByLength = (float) (Math.sqrt(ratioByArea));

            float lengthToCut = bitmap.getWidth();
            float widthToCut = bitmap.getHeight();

            Matrix matrix = new Matrix();
            matrix.postScale(ratioByLength, ratioByLength);

            // The whole source is used (lengthToCut is the width, widthToCut the height), with
            // filtering on; the input bitmap is not recycled.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) lengthToCut, (int) widthToCut, matrix, true);

        }

        return bitmap;
    }

    private static boolean savePng(Bitmap bitmap, String path) {
        File f = new File(path);
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality argument has no effect. The result is compress's own
            // success flag, and an IOException while opening, flushing or closing the file gives
            // false.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 图片Suffix
     *
     */
    public class ImageSizeSuffix {
        public static final String SUFFIX_80X80 = "-80X80";
        public static final String SUFFIX_96X96 = "-96X96";
        public static final String SUFFIX_296X296 = "-296X296";
        public static final String SUFFIX_640X280 = "-640X280";
        public static final String SUFFIX_188X188 = "-188X188";
        public static final String SUFFIX_64X64 = "-64X64";
        public static final String SUFFIX_140X140 = "-140X140";
        public static final String SUFFIX_640X640 =
                "-640X640";
        public static final String SUFFIX_640X240 = "-640X240";
    }

    /**
     * 将文件名附加 {@link ImageSizeSuffix} 的后缀
     *
     * @param originalFileName 原始文件名的字符串
     * @param imageSizeSuffix 后缀
     * @return 文件名称
     */
    public static String appendSuffixToFileName(String originalFileName, String imageSizeSuffix) {

        String result = "";

        // Null or empty names give an empty string, and names without a dot come back unchanged.
        if (originalFileName == null || originalFileName.length() == 0) {
            return result;
        }

        // 文件名无后缀的情况
        if (!originalFileName.contains(".")) {
            result = originalFileName;
            return result;
        }

        if (originalFileName.contains(".")) {
            String[] nameSlices = originalFileName.split("\\.");

            for (int i = 0; i < nameSlices.length; i++) {
                if (i == nameSlices.length - 1) {
                    // The name is rebuilt slice by slice and the trailing dot is cut before the
                    // last slice. "a.b.jpg" with "-80X80" gives "a.", then "a.b.", then "a.b" +
                    // "-80X80" + ".jpg" = "a.b-80X80.jpg".
                    result = result.substring(0, result.length() - 1) + imageSizeSuffix + "." + nameSlices[i];
                } else {
                    result += nameSlices[i] + ".";
                }
            }
        }

        return result;
    }
}
