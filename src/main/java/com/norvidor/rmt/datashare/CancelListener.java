/*
 * Sets the owning DownloadDialogTask's running flag to false when its dialog is cancelled; the
 * cancelled dialog argument itself is not touched.
 */
package com.norvidor.rmt.datashare;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    final PutInDataUnit.DownloadDialogTask owner;

    CancelListener(PutInDataUnit.DownloadDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.owner.running = false;
    }
}
