/*
 * Dialog button listener reached through a TravelTestTask, which supplies the curtain config
 * activity. On the first button it carries the configured sub-device on to the menu screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.view.AlertDialogs;

final class CurtainConfigExitListener implements AlertDialogs.ButtonListener {
    final RmCurtainConfigActivity.TravelTestTask task;

    CurtainConfigExitListener(RmCurtainConfigActivity.TravelTestTask travelTestTask) {
        this.task = travelTestTask;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
            // Only index 0 leaves. It marks the curtain paired, opens the menu for the same
            // sub-device, then finishes this screen.
            case 0:
                RmCurtainConfigActivity.markPaired(this.task.activity);
                Intent intent = new Intent();
                // The config screen's own subIrData is passed as INTENT_SUB_RM, so the menu opens
                // the same sub-device.
                intent.putExtra("INTENT_SUB_RM", this.task.activity.subIrData);
                intent.setClass(this.task.activity, RmMenuActivity.class);
                this.task.activity.startActivity(intent);
                // Finishing after startActivity removes the config screen from the back stack.
                this.task.activity.finish();
                return;
            default:
                return;
        }
    }
}
