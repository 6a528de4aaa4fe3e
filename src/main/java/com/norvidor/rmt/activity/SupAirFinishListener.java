/*
 * Dialog button listener that closes SelectSupAirActivity whichever button was pressed; pWhich is
 * ignored.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class SupAirFinishListener implements AlertDialogs.ButtonListener {

    final SelectSupAirActivity activity;

    SupAirFinishListener(final SelectSupAirActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void onClick(final int pWhich) {
        this.activity.finish();
    }
}
