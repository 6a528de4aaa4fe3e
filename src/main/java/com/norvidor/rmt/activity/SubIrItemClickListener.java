/*
 * Opens SelectRmMenuActivity for a tapped row of irTableDataList. It first loads the row's owning
 * device from manageDeviceDao by the row's device id.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;

import java.io.Serializable;
import java.sql.SQLException;

final class SubIrItemClickListener
		implements AdapterView.OnItemClickListener {
  final IPCSelectDeviceActivity activity;

  SubIrItemClickListener(IPCSelectDeviceActivity activity) {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      ManageDevice device = this.activity.manageDeviceDao.queryForId(this.activity.irTableDataList.get(position).getDeviceId());
      Intent intent = new Intent();
      intent.putExtra("INTENT_DEVICE", device);
      // The sensor is fixed to DeviceType.CAMERA here, rather than read from
      // RmtApplaction.currentDevice. The row itself goes along as INTENT_SUB_RM, cast to
      // Serializable.
      intent.putExtra("INTENT_SENSOR", DeviceType.CAMERA);
      intent.putExtra("INTENT_SUB_RM", (Serializable)this.activity.irTableDataList.get(position));
      intent.setClass(this.activity, SelectRmMenuActivity.class);
      this.activity.startActivity(intent);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
