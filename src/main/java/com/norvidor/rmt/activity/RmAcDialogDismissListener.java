/*
 * Closes RmAcActivity from a dialog button. The clicked id is ignored, so every button bound to
 * this listener finishes the activity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class RmAcDialogDismissListener implements AlertDialogs.ButtonListener {
    
    private final RmAcActivity activity;
    
    RmAcDialogDismissListener(final RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final int id) {
        this.activity.finish();
    }
}
