package com.lorvono.ttwg.base.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.lorvono.ttwg.base.zxing.view.ViewfinderView;

/**
 * The scanning screen as the capture handler sees it.
 */
public interface CaptureCallback {

    ViewfinderView getViewfinderView();

    /**
     * The screen's CaptureActivityHandler, or null while the camera is closed.
     */
    Handler getHandler();

    /**
     * Redraws the viewfinder; called each time decoding (re)starts.
     */
    void drawViewfinder();

    /**
     * A barcode was read. barcode is a greyscale picture of the decoded area.
     */
    void handleDecode(Result result, Bitmap barcode);
}
