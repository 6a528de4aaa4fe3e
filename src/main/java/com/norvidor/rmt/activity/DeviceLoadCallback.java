/*
 * Takes the device reloaded by RefreshRunnable2's quiet refresh and writes it back into
 * HonyarSlActivity. Both the device and its config are replaced before the timer state is
 * refreshed and the view is redrawn.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class DeviceLoadCallback implements DeviceOperator.DeviceUpdateListener {
    final RefreshRunnable2 refresher;

    DeviceLoadCallback(RefreshRunnable2 refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice device) {
        refresher.task.activity.device = device;
        refresher.task.activity.config = device.getHonyarSlconfig();
        HonyarSlActivity.refreshTimerState(refresher.task.activity);
        refresher.task.activity.updateView();
    }

}
