/*
 * After an infrared send completes, saves the activity's current cloud code to the database,
 * whatever result came back.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.db.dao.CloudCodeDataDao;
import com.norvidor.rmt.udp.SendCallback;

import java.sql.SQLException;

final class AcCloudCodeSaveCallback implements SendCallback {

    final RmAcActivity activity;

    AcCloudCodeSaveCallback(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(SendDataResultInfo resultInfo) {
        try {
            // The DAO is created on first use and kept on the activity for later saves; a
            // SQLException is only printed.
            if (activity.cloudCodeDao == null) {
                activity.cloudCodeDao = new CloudCodeDataDao(activity.getHelper());
            }
            activity.cloudCodeDao.createOrUpdate(activity.cloudCode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
