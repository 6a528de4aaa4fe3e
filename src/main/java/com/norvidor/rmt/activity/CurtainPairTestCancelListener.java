package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs2;

final class CurtainPairTestCancelListener implements AlertDialogs2.ButtonListener {
    final CurtainPairCallback callback;

    CurtainPairTestCancelListener(CurtainPairCallback curtainPairCallback) {
        this.callback = curtainPairCallback;
    }

    /**
     * Does nothing, so this dialog's buttons never start the travel test.
     */
    @Override
    public final void onClick(int which) {
    }
}
