/*
 * When its dialog is cancelled, this only sets cancelled on the ShareDataTask; nothing is stopped
 * here.
 */
package com.norvidor.rmt.activity;

import android.content.DialogInterface;

final class ShareCancelListener implements android.content.DialogInterface.OnCancelListener {
    final ShareAppDataActivity.ShareDataTask task;

    ShareCancelListener(ShareAppDataActivity.ShareDataTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        task.cancelled = true;
    }
}
