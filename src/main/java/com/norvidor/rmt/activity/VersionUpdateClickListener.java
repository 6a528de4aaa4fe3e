/*
 * Asks for confirmation before an upgrade. The dialog's answer goes to
 * VersionUpdateConfirmListener, which reaches the version activity through this listener's
 * activity field.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class VersionUpdateClickListener extends DelayedClickListener {
    final M1VersionActivity activity;

    VersionUpdateClickListener(M1VersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        AlertDialogs.showMessageRes(activity, R.string.update_hint, new VersionUpdateConfirmListener(this));
    }
}
