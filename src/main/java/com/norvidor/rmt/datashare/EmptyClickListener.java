package com.norvidor.rmt.datashare;

import com.norvidor.rmt.view.AlertDialogs2;

final class EmptyClickListener implements AlertDialogs2.ButtonListener {
    final PutInDataUnit.DownloadTask task;

    EmptyClickListener(PutInDataUnit.DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(int index) {
    }
}
