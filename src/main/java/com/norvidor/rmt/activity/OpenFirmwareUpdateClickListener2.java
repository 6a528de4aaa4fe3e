/*
 * Click handler on the setting screen that opens FirmwareUpdateActivity through the
 * AppHelper.startActivity helper.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class OpenFirmwareUpdateClickListener2 extends DelayedClickListener {
    final CommonSettingActivity activity;

    OpenFirmwareUpdateClickListener2(CommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        AppHelper.startActivity(this.activity, FirmwareUpdateActivity.class);
    }
}
