/*
 * Asks for confirmation before a firmware update: a click opens a yes/no dialog whose answer goes
 * to PlcVersionUpdateConfirm, which reaches the activity through this listener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class PlcVersionUpdateClick
        extends DelayedClickListener {

    final PlcVersionActivity activity;

    PlcVersionUpdateClick(final PlcVersionActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        AlertDialogs.showYesNo(this.activity, R.string.firmware_update, R.string.insure_update, new PlcVersionUpdateConfirm(this));
    }
}
