package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class ReloadConfirmListener implements AlertDialogs.ButtonListener {
    final ReloadClickListener owner;

    ReloadConfirmListener(ReloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int which) {
        // Only button 0 starts RebootTask; any other index does nothing here.
        if (which == 0) {
            this.owner.activity.new RebootTask().execute(new Void[0]);
        }
    }
}
