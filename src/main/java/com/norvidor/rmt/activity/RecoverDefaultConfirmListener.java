/*
 * Runs the factory reset task after the recover-default confirmation dialog closes.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class RecoverDefaultConfirmListener implements AlertDialogs.ButtonListener {
    final RecoverDefaultClickListener owner;

    RecoverDefaultConfirmListener(RecoverDefaultClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int which) {
        // Only button index 0 starts FactoryResetTask; any other index does nothing.
        if (which == 0) {
            this.owner.activity.new FactoryResetTask().execute(new Void[0]);
        }
    }
}
