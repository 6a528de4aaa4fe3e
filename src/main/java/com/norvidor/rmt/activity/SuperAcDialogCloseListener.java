/*
 * Dialog button listener that finishes SuperAcActivity whichever button is pressed. The position
 * is ignored.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs.ButtonListener;

final class SuperAcDialogCloseListener implements ButtonListener {
    final SuperAcActivity activity;

    SuperAcDialogCloseListener(SuperAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        this.activity.finish();
    }
}
