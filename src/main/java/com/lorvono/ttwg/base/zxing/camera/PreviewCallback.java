package com.lorvono.ttwg.base.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Passes one preview frame on to the handler that asked for it, then forgets the handler, so
 * each request yields at most one frame.
 */
final class PreviewCallback implements Camera.PreviewCallback {

    private final CameraManager cameraManager;
    private Point resolution;
    private Handler previewHandler;
    private int previewMessage;

    PreviewCallback(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    void setResolution(Point resolution) {
        this.resolution = resolution;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewHandler != null && resolution != null) {
            Message message = previewHandler.obtainMessage(previewMessage, resolution.x,
                    resolution.y, data);
            message.sendToTarget();
            previewHandler = null;
        }
    }
}
