/*
 * Dialog button listener that closes SelectSuperAcActivity whichever button was pressed; pWhich is
 * ignored.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class SuperAcFinishListener implements AlertDialogs.ButtonListener {

    final SelectSuperAcActivity activity;

    SuperAcFinishListener(final SelectSuperAcActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void onClick(final int pWhich) {
        this.activity.finish();
    }

}
