/*
 * Handles the save download result on the UI thread, reaching the popup through the poster and its
 * save task. A decoded bitmap is written to the gallery with FileManager, a success toast is shown
 * and the popup is dismissed. A null bitmap or a failed request shows the load-failed toast and
 * leaves the popup open.
 */
package com.lorvono.ttwg.ui.mine.partner;

import android.graphics.Bitmap;

import com.jenwis.websocket.imageloader.util.FileManager;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.lithttp.core.http.data.HttpHeader;
import com.lorvono.ttwg.lithttp.core.http.data.HttpStatus;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.handler.BitmapResponseHandler;
import com.qlq.ly.R;

class QrSaveCallback extends BitmapResponseHandler {
    final QrSavePoster poster;

    QrSaveCallback(QrSavePoster poster) {
        this.poster = poster;
    }

    @Override
    protected void onSuccess(HttpResponse response, HttpStatus responseStatus, HttpHeader[] responseHeaders) {
        Bitmap imageBitmap = response.getBitmap();
        if (imageBitmap != null) {
            FileManager.saveImageToGallery(poster.saveTask.popup.activity, imageBitmap);
            ToastUtils.showToast(poster.saveTask.popup.activity, poster.saveTask.popup.activity.getString(R.string.save_picture_success));
            // The popup is dismissed only after a successful save, so after a failure it stays
            // open and the user can press save again.
            poster.saveTask.popup.dismiss();
        } else {
            ToastUtils.showToast(poster.saveTask.popup.activity, poster.saveTask.popup.activity.getString(R.string.load_qr_code_failed));
        }
    }

    @Override
    protected void onFailure(HttpResponse response, HttpError error) {
        ToastUtils.showToast(poster.saveTask.popup.activity, poster.saveTask.popup.activity.getString(R.string.load_qr_code_failed));
    }
}
