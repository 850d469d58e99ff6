/*
 * Sets the WebpageObject's thumbnail from the fetched image response and then signals the share
 * callback. It runs on the UI thread through UiResultTask and reaches all its state through
 * parent.task.
 */
package com.lorvono.ttwg.core.social;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.lithttp.core.http.data.HttpHeader;
import com.lorvono.ttwg.lithttp.core.http.data.HttpStatus;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.handler.BitmapResponseHandler;
import com.qlq.ly.R;

class ThumbnailCallback extends BitmapResponseHandler {
    final UiResultTask parent;

    ThumbnailCallback(UiResultTask parent) {
        this.parent = parent;
    }

    @Override
    protected void onSuccess(HttpResponse resp, HttpStatus status, HttpHeader[] header) {
        Bitmap bitmap = resp.getBitmap();
        if (bitmap != null) {
            // Keep the thumbnail within 32 KB
            if (BitmapUtils.getBitmapSize(bitmap) > 32768) {
                bitmap = BitmapUtils.getScaledBitmap(bitmap, 32768);
            }
        } else {
            bitmap = BitmapFactory.decodeResource(this.parent.task.owner.activity.getResources(), R.drawable.ic_shop_default);
        }
        this.parent.task.webpage.setThumbImage(bitmap);
        // Success and failure both end with onShareReady(webpage, 5), so the share goes ahead even
        // without the remote image; a null callback skips this call.
        if (this.parent.task.callback != null) {
            this.parent.task.callback.onShareReady(this.parent.task.webpage, 5);
        }
    }

    @Override
    protected void onFailure(HttpResponse resp, HttpError error) {
        this.parent.task.webpage.setThumbImage(BitmapFactory.decodeResource(this.parent.task.owner.activity.getResources(), R.drawable.ic_shop_default));
        if (this.parent.task.callback != null) {
            this.parent.task.callback.onShareReady(this.parent.task.webpage, 5);
        }
    }
}
