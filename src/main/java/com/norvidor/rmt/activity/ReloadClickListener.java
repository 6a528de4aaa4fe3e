/*
 * Asks for confirmation before a reload; ReloadConfirmListener starts the reboot task only if the
 * first button is chosen.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class ReloadClickListener extends DelayedClickListener {
    final PlcCommonSetActivity activity;

    ReloadClickListener(PlcCommonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        AlertDialogs.showTitleMessageRes(this.activity, R.string.reload, R.string.insure_reload, new ReloadConfirmListener(this));
    }
}
