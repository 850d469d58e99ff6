/*
 * Handles the QR image download result on the UI thread, reaching the popup through the poster and
 * its load task. On a decoded bitmap it stores the bitmap, shows it and hides the loading prompt.
 * On a null bitmap or a failed request it leaves qrBitmap unset and switches the prompt to the
 * failure text.
 */
package com.lorvono.ttwg.ui.mine.partner;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvono.ttwg.lithttp.core.http.data.HttpHeader;
import com.lorvono.ttwg.lithttp.core.http.data.HttpStatus;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.handler.BitmapResponseHandler;
import com.qlq.ly.R;

class QrCodeLoadCallback extends BitmapResponseHandler {
    final QrCodeLoadPoster poster;

    QrCodeLoadCallback(QrCodeLoadPoster poster) {
        this.poster = poster;
    }

    @Override
    protected void onSuccess(HttpResponse response, HttpStatus responseStatus, HttpHeader[] responseHeaders) {
        Bitmap imageBitmap = response.getBitmap();
        if (imageBitmap != null) {
            // Setting qrBitmap is what enables the popup's share and save buttons; they do nothing
            // while it is null.
            poster.loadTask.popup.qrBitmap = imageBitmap;
            poster.loadTask.popup.qrImage.setImageBitmap(imageBitmap);
            poster.loadTask.popup.loadingPrompt.setVisibility(View.GONE);
        } else {
            poster.loadTask.popup.loadingPrompt.setText(R.string.load_qr_code_failed);
        }
    }

    @Override
    protected void onFailure(HttpResponse response, HttpError error) {
        poster.loadTask.popup.loadingPrompt.setText(R.string.load_qr_code_failed);
    }
}
