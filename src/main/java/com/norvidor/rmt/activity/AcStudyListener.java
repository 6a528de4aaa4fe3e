package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.AcStudyUnit;

/**
 * When no air-conditioner code was learned for the new device, a custom air conditioner is made
 * for it instead, whose buttons are learned one by one.
 */
final class AcStudyListener implements AcStudyUnit.StudyListener {
    final ConfigNewDeviceListActivity activity;
    final ManageDevice device;

    AcStudyListener(ConfigNewDeviceListActivity activity, ManageDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onStudyFailed() {
        activity.new CreateCustomAcTask().execute(device);
    }
}
