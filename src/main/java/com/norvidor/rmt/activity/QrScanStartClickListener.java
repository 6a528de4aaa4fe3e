/*
 * Opens QRCaptureActivity for a result with request code 0. The scan comes back through
 * StartScanQrActivity's result handling under that code.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class QrScanStartClickListener extends DelayedClickListener {
    final StartScanQrActivity activity;

    QrScanStartClickListener(StartScanQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Intent openCameraIntent = new Intent();
        openCameraIntent.setClass(this.activity, QRCaptureActivity.class);
        this.activity.startActivityForResult(openCameraIntent, 0);
    }
}
