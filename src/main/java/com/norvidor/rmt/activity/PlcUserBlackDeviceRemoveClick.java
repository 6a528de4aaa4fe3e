/*
 * Asks for confirmation before a device is removed from the blacklist: a click opens a yes/no
 * dialog whose answer goes to PlcUserBlackDeviceRemoveConfirm, which holds this listener to reach
 * the activity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class PlcUserBlackDeviceRemoveClick
        extends DelayedClickListener {

    final PlcUserBlackDeviceDetailActivity activity;

    PlcUserBlackDeviceRemoveClick(final PlcUserBlackDeviceDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        AlertDialogs.showYesNo(this.activity, R.string.blacklist, R.string.remove_black, new PlcUserBlackDeviceRemoveConfirm(this));
    }
}
