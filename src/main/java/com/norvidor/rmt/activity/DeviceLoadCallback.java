package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class DeviceLoadCallback implements DeviceOperator.DeviceUpdateListener {
    final RefreshRunnable2 refresher;

    DeviceLoadCallback(RefreshRunnable2 refreshrunnable2) {
        refresher = refreshrunnable2;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice managedevice) {
        // The device is replaced before its config is read and before the view redraws, so the
        // view sees the new state.
        refresher.task.activity.device = managedevice;
        refresher.task.activity.config = managedevice.getHonyarSlconfig();
        HonyarSlActivity.refreshTimerState(refresher.task.activity);
        refresher.task.activity.updateView();
    }

}
