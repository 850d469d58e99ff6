/*
 * Completes an image share once its download response is handled. A decoded bitmap is shrunk if
 * needed, stored in the task's ImageObject and reported through onShareReady with type 2, the
 * image code that SinaShareSender switches on. A missing bitmap or a failed request calls
 * onShareFailed instead, and both paths report nothing when the task has no callback.
 */
package com.lorvono.ttwg.core.social;

import android.graphics.Bitmap;

import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.lithttp.core.http.data.HttpStatus;

class BitmapLoadCallback extends com.lorvono.ttwg.lithttp.core.http.response.handler.BitmapResponseHandler {

    final BitmapDeliverRunnable runnable;

    BitmapLoadCallback(BitmapDeliverRunnable runnable) {

        this.runnable = runnable;
    }

    @Override
    protected void onSuccess(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse httpResponse, HttpStatus status,
            com.lorvono.ttwg.lithttp.core.http.data.HttpHeader[] headers) {

        Bitmap bitmap = httpResponse.getBitmap();
        if (bitmap != null) {

            // 超过32K的图片先压缩
            if (BitmapUtils.getBitmapSize(bitmap) > 32768) {

                // A 40000-byte bitmap exceeds 32768 and is replaced by the scaled copy; a bitmap
                // of exactly 32768 bytes is kept as it is.
                bitmap = BitmapUtils.getScaledBitmap(bitmap, 32768);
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

    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse httpResponse, com.lorvono.ttwg.lithttp.core.http.error.HttpError error) {

        if (runnable.task.callback != null) {
            runnable.task.callback.onShareFailed();
        }
    }
}
