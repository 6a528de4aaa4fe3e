/*
 * Button listener bound to a DownloadTask whose onClick does nothing for any button index.
 */
package com.norvidor.rmt.datashare;

import com.norvidor.rmt.view.AlertDialogs;

final class EmptyClickListener implements AlertDialogs.ButtonListener {
    final PutInDataUnit.DownloadTask task;

    EmptyClickListener(PutInDataUnit.DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(int index) {
    }
}
