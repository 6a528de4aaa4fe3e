package com.norvidor.rmt.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion listener for the gallery scan started after the QR image is saved. The save click has
 * already shown its toast, so nothing is left to do when the scan ends.
 */
final class WeiXinQrScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final WeiXinQrSaveClick parent;

    WeiXinQrScanListener(WeiXinQrSaveClick parent) {
        this.parent = parent;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
