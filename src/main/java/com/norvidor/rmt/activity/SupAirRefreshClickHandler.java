package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Drops local edits by reloading the air device state.
 */
final class SupAirRefreshClickHandler extends DelayedClickListener {

    final SelectSupAirActivity activity;

    SupAirRefreshClickHandler(final SelectSupAirActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        this.activity.reloadSupAirInfo();
    }
}
