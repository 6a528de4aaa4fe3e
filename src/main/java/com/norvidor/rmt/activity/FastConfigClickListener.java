/*
 * Starts fast configuration only when the network unit reports state 1 for the MAC of
 * PlcHomeActivity's current device, and otherwise shows a refusal toast.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;

final class FastConfigClickListener implements View.OnClickListener {
    final PlcDnaDeviceListActivity activity;

    FastConfigClickListener(PlcDnaDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // PlcHomeActivity.mManageDevice is read statically, so it must already be set before this
        // button can be clicked.
        if (RmtApplaction.networkUnit.getDeviceNetState(PlcHomeActivity.mManageDevice.getDeviceMac()) == 1) {
            this.activity.new WlanInfoTask().execute(new Void[0]);
        } else {
            AppHelper.showToastRes(this.activity, R.string.fast_config_forbid);
        }
    }
}
