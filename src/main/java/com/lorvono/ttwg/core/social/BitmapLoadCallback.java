package com.lorvono.ttwg.core.social;

import android.graphics.Bitmap;

import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.lithttp.core.http.data.HttpStatus;

/**
 * Shrinks the fetched picture and completes the image share. A missing bitmap or an error reports
 * onShareFailed instead.
 */
class BitmapLoadCallback extends com.lorvono.ttwg.lithttp.core.http.h.a.d_2 {

    final BitmapDeliverRunnable runnable;

    BitmapLoadCallback(BitmapDeliverRunnable runnable) {

        this.runnable = runnable;
    }

    @Override
    protected void a(com.lorvono.ttwg.lithttp.core.http.h.b_2 httpResponse, HttpStatus status,
            com.lorvono.ttwg.lithttp.core.http.data.e[] headers) {

        Bitmap bitmap = httpResponse.d();
        if (bitmap != null) {

            // 超过32K的图片先压缩
            if (BitmapUtils.getBitmapSize(bitmap) > 32768) {

                // 32768 is 32 * 1024, the same limit as MAX_BITMAP_SIZE in SinaShareManager. That
                // constant is not used here, so change both together.
                bitmap = BitmapUtils.scaleToMaxSize(bitmap, 32768);
            }

            runnable.task.imageObject.setImageObject(bitmap);
            if (runnable.task.callback != null) {
                runnable.task.callback.onShareReady(runnable.task.imageObject, 2);
            }
        } else {

            if (runnable.task.callback != null) {
                runnable.task.callback.onShareFailed();
            }
        }
    }

    /**
     * Any request error ends the share with onShareFailed.
     */
    @Override
    protected void a(com.lorvono.ttwg.lithttp.core.http.h.b_2 httpResponse, com.lorvono.ttwg.lithttp.core.http.b.b_2 error) {

        if (runnable.task.callback != null) {
            runnable.task.callback.onShareFailed();
        }
    }
}
