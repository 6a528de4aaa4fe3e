/*
 * Button listener for the pair test dialog whose body is empty, so it runs nothing itself for any
 * button.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class CurtainPairTestCancelListener implements AlertDialogs.ButtonListener {
    final CurtainPairCallback callback;

    CurtainPairTestCancelListener(CurtainPairCallback curtainPairCallback) {
        this.callback = curtainPairCallback;
    }

    @Override
    public final void onClick(int which) {
    }
}
