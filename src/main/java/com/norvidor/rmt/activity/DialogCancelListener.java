/*
 * Sets the task's cancelled flag when the progress dialog is cancelled, so onPostExecute then
 * skips all result handling.
 */
package com.norvidor.rmt.activity;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final SendStateTask outer;

    DialogCancelListener(SendStateTask task) {
        this.outer = task;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.outer.cancelled = true;
    }
}
