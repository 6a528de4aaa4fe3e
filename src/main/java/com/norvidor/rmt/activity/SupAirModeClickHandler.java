/*
 * Opens a titled menu listing the activity's modeLabels. The SupAirModeItemListener created here
 * receives the chosen index and stores it as the mode.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class SupAirModeClickHandler extends DelayedClickListener {

    final SelectSupAirActivity activity;

    SupAirModeClickHandler(final SelectSupAirActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        // A new item listener is made on each tap, holding this handler so it can reach the
        // activity.
        TitledMenuDialog.showMenu(this.activity, this.activity.getString(R.string.select_mode),
                this.activity.modeLabels, new SupAirModeItemListener(this));
    }
}
