package com.norvidor.rmt.scan.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Passes one preview frame to the waiting handler: arg1 and arg2 are the frame's width and height.
 */
final class PreviewCallback implements Camera.PreviewCallback {
    private Handler handler;
    private int what;
    private Point size;

    void setHandler(Handler handler, int what, Point size) {
        this.handler = handler;
        this.what = what;
        this.size = size;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handler != null && size != null) {
            handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
            handler = null;
        }
    }
}
