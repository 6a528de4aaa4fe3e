/*
 * Click handler for the pair button. When the config screen is idle it shows the pairing hint
 * dialog, whose buttons go to CurtainConfigPairDialogListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainConfigPairClick extends DelayedClickListener {
    final RmCurtainConfigActivity activity;

    CurtainConfigPairClick(RmCurtainConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // busy is true while a pair send is in flight, so taps during a send open no second
        // dialog.
        if (!this.activity.busy) {
            AlertDialogs.showMessageRes(this.activity, R.string.rm_curtain_pair_hint, new CurtainConfigPairDialogListener(this));
        }
    }
}
