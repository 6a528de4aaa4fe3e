/*
 * Asks for confirmation before a factory reset; the reset runs only from the dialog's confirm
 * listener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class RecoverDefaultClickListener extends DelayedClickListener {
    final PlcCommonSetActivity activity;

    RecoverDefaultClickListener(PlcCommonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        AlertDialogs.showTitleMessageRes(this.activity, R.string.recover_default_config, R.string.insure_recover_default_config, new RecoverDefaultConfirmListener(this));
    }
}
