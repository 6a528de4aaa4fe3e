/*
 * Starts the upgrade when the update prompt is confirmed with button 0, but only once the activity
 * holds a remote version; otherwise the confirmation does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class VersionUpdateConfirmListener implements AlertDialogs.ButtonListener {
    final VersionUpdateClickListener owner;

    VersionUpdateConfirmListener(VersionUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int index) {
        if (index == 0) {
            if (owner.activity.remoteVersion != null) {
                M1VersionActivity.startUpgrade(owner.activity);
            }
        }
    }
}
