/*
 * Asks for confirmation before a device is moved to the blacklist: a click opens a yes/no dialog,
 * and PlcUserWhiteDeviceMoveToBlackConfirm gets the answer through a reference back to this
 * listener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class PlcUserWhiteDeviceMoveToBlackClick
        extends DelayedClickListener {

    final PlcUserWhiteDeviceDetailActivity activity;

    PlcUserWhiteDeviceMoveToBlackClick(final PlcUserWhiteDeviceDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        AlertDialogs.showYesNo(this.activity, R.string.blacklist, R.string.insure_black, new PlcUserWhiteDeviceMoveToBlackConfirm(this));
    }
}
