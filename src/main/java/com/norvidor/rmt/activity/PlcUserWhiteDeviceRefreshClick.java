package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Reloads the device details by running a new LoadMacTimerTask on each click.
 */
final class PlcUserWhiteDeviceRefreshClick
        extends DelayedClickListener {

    final PlcUserWhiteDeviceDetailActivity activity;

    PlcUserWhiteDeviceRefreshClick(final PlcUserWhiteDeviceDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        this.activity.new LoadMacTimerTask().execute();
    }
}
