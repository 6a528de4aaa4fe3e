package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs2;

/**
 * Dialog button callback that closes the activity whichever button was pressed.
 */
final class SupAirFinishListener implements AlertDialogs2.ButtonListener {

    final SelectSupAirActivity activity;

    SupAirFinishListener(final SelectSupAirActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void onClick(final int pWhich) {
        this.activity.finish();
    }
}
