package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Save button: asks for a name for the code of the chosen air device state.
 */
final class SupAirRefreshClickHandler extends DelayedClickListener {

    final SelectSupAirActivity activity;

    SupAirRefreshClickHandler(final SelectSupAirActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        SelectSupAirActivity.showSaveDialog(this.activity);
    }
}
