/*
 * Opens the QR scan screen from the home overflow menu unless the current device already lists 16
 * or more sensors. The overflow layout is hidden in both cases.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.scan.main.S1QrScanActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class HomeScanClick extends DelayedClickListener {

    final S1HomeActivity activity;

    HomeScanClick(S1HomeActivity s1HomeActivity) {
        activity = s1HomeActivity;
    }

    @Override
    public final void doOnClick(View view) {
        // At 16 or more entries in the sensor list, a toast is shown in place of the scan screen,
        // which does not open from this click.
        if(RmtApplaction.currentDevice.getS1SensorInfoList().size() >= 16) {
            AppHelper.showToastRes(activity, R.string.error_s1_sensor_size);
            activity.s1MoreLayout.setVisibility(View.GONE);
            return;
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, S1QrScanActivity.class);
            activity.startActivity(intent);
            activity.s1MoreLayout.setVisibility(View.GONE);
            return;
        }
    }
}
