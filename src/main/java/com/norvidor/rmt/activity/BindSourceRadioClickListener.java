/*
 * Picks which radio browser to open, based on the version number stored locally for the device.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.DelayedClickListener;

final class BindSourceRadioClickListener extends DelayedClickListener {
    final M1BindSoureListActivity activity;

    BindSourceRadioClickListener(M1BindSoureListActivity bindSourceListActivity) {
        activity = bindSourceListActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // The version is looked up by the device's MAC. 71 or above opens
        // QtFmRadioCategoryActivity; anything lower, such as 70, opens M1NetRadioClassifyActivity.
        if(RmtApplaction.settingUnit.getLocalVersion(activity.device.getDeviceMac()) >= 71)
            M1BindSoureListActivity.startSourceActivity(activity, QtFmRadioCategoryActivity.class);
        else
            M1BindSoureListActivity.startSourceActivity(activity, M1NetRadioClassifyActivity.class);
    }
}
