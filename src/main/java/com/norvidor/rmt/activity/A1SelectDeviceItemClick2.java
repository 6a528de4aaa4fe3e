/*
 * Opens SelectRmMenuActivity for a tapped row of the activity's irSubTables list. It loads the
 * ManageDevice that the row points to through manageDeviceDao, then passes four extras: that
 * device, the row itself, the current device's type and a fixed true flag.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;

import java.io.Serializable;
import java.sql.SQLException;

final class A1SelectDeviceItemClick2 implements AdapterView.OnItemClickListener {
    final A1SelectDeviceAvtivity activity;

    A1SelectDeviceItemClick2(A1SelectDeviceAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position indexes irSubTables directly, so the rows must be shown in that list's
            // order.
            ManageDevice device = activity.manageDeviceDao.queryForId(activity.irSubTables.get(position).getDeviceId());
            Intent intent = new Intent();
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            intent.putExtra("INTENT_DEVICE", device);
            intent.putExtra("INTENT_FROM_EAIR", true);
            intent.putExtra("INTENT_SUB_RM", (Serializable) activity.irSubTables.get(position));
            intent.setClass(activity, SelectRmMenuActivity.class);
            activity.startActivity(intent);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
