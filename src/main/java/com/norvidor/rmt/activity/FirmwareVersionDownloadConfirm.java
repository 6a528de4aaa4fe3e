/*
 * Button handler for the firmware download confirmation. It keeps the activity and the download
 * URL chosen when the dialog was built, and on button 0 passes that URL to a new task on the
 * activity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class FirmwareVersionDownloadConfirm implements AlertDialogs.ButtonListener {
    final FirmwareVersionInfoActivity activity;
    /**
     * Fixed at construction, so later changes to the activity's version info do not change what
     * this dialog downloads.
     */
    final String url;

    FirmwareVersionDownloadConfirm(FirmwareVersionInfoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(int whichButton) {
        switch(whichButton) {
        case 0:
            // Only button 0 downloads, and each confirmation creates a new ForceUpdateTask.
            this.activity.new ForceUpdateTask().execute(new String[] { this.url });
            break;
        }
    }
}
