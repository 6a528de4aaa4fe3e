package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Click handler for the device lock switch; the work is in CommonSettingActivity.toggleDeviceLock.
 */
final class CommonSettingPrimaryClickListener extends DelayedClickListener {
    final CommonSettingActivity activity;

    CommonSettingPrimaryClickListener(CommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        CommonSettingActivity.toggleDeviceLock(this.activity);
    }
}
