package com.lorvono.ttwg.base.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Tells the handler that asked for auto focus, after a pause, so it can ask again: the camera
 * keeps refocusing while the scanner runs.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private Handler autoFocusHandler;
    private int autoFocusMessage;

    void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (autoFocusHandler != null) {
            autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage),
                    AUTO_FOCUS_INTERVAL_MS);
            autoFocusHandler = null;
        }
    }
}
