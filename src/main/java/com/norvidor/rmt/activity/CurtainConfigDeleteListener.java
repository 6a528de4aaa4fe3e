/*
 * Dialog button listener that deletes the current curtain sub-device and then finishes the config
 * screen. First it removes the database record, then it evicts the cached icon image.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.view.AlertDialogs;

import java.io.File;
import java.sql.SQLException;

final class CurtainConfigDeleteListener implements AlertDialogs.ButtonListener {
    final RmCurtainConfigActivity activity;

    CurtainConfigDeleteListener(RmCurtainConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(int which) {
        try {
            new SubIRTableDataDao(this.activity.getHelper()).deleteRmSubDevice(this.activity.device, this.activity.subIrData);
            // The cache key is DEVICE_DATA_PATH/<device mac>/<icon>. If the delete throws
            // SQLException, this eviction is skipped, the trace is printed, and the screen still
            // finishes.
            ImageHelper.getInstance(this.activity).removeCache(Settings.DEVICE_DATA_PATH + File.separator + this.activity.device.getDeviceMac() + File.separator + this.activity.subIrData.getIcon());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        this.activity.finish();
    }
}
