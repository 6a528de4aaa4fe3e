package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs2;

/**
 * Any dialog button closes the whole AC screen. The button id is ignored.
 */
final class RmAcDialogDismissListener implements AlertDialogs2.ButtonListener {
    
    private final RmAcActivity activity;
    
    RmAcDialogDismissListener(final RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final int id) {
        this.activity.finish();
    }
}
