/*
 * Dialog button listener that finishes the curtain config screen for any button index it receives.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class CurtainConfigCloseListener implements AlertDialogs.ButtonListener {
    final RmCurtainConfigActivity activity;

    CurtainConfigCloseListener(RmCurtainConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(int which) {
        this.activity.finish();
    }
}
