/*
 * Checks the preconditions for SD card sharing on the settings screen, then toggles it.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class MoreSetTfShareClickListener extends DelayedClickListener {
    final M1MoreSetActivity activity;

    MoreSetTfShareClickListener(M1MoreSetActivity moreSetActivity) {
        activity = moreSetActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // Checks run in order: an sd value of 1 shows the missing card warning; next, trying to
        // switch on while the net state is not 1 shows the local only toast. Otherwise 1 requests
        // 0 and any other value requests 1, so a remote device can still switch sharing off.
        if(activity.deviceInfoResult.getSd() == 1)
            AppHelper.showToastRes(activity, R.string.warn_sdcard_miss);
        else
        // Sharing can only be switched on while the device is on the local network
        if(RmtApplaction.networkUnit.getDeviceNetState(activity.device.getDeviceMac()) != 1 && activity.deviceInfoResult.getTFShare() == 0)
            AppHelper.showToastRes(activity, R.string.tf_share_local);
        else
            M1MoreSetActivity.setTfShare(activity, activity.deviceInfoResult.getTFShare() == 1 ? 0 : 1);
    }
}
