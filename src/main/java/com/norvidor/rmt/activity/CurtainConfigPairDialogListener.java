/*
 * Button listener for the pairing hint dialog. Index 0 sends the pair command to the config
 * activity, reached through the click handler; any other index does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class CurtainConfigPairDialogListener implements AlertDialogs.ButtonListener {
    final CurtainConfigPairClick pairClick;

    CurtainConfigPairDialogListener(CurtainConfigPairClick curtainConfigPairClick) {
        this.pairClick = curtainConfigPairClick;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
            case 0:
                RmCurtainConfigActivity.sendPairCommand(this.pairClick.activity);
                return;
            default:
                return;
        }
    }
}
