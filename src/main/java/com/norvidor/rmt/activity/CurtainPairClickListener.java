package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.AlertDialogs.ButtonListener;
import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainPairClickListener extends DelayedClickListener {

    final RmCustomComDevConfigActivity activity;

    CurtainPairClickListener(RmCustomComDevConfigActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Clicks are ignored while isSending is true; otherwise the pairing hint dialog opens and
        // its button index goes to CurtainPairDialogListener.
        if (!activity.isSending) {
            final ButtonListener listener = new CurtainPairDialogListener(this);
            AlertDialogs.showMessageRes(
                activity, R.string.rm_curtain_pair_hint, listener);
        }
    }// end doOnClick

}
