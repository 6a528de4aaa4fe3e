package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.db.data.ManageDevice;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * Opens the RM menu for a tapped sub-IR entry. Its parent device is looked up by the entry's
 * device id.
 */
final class SubIrItemClickListener
		implements AdapterView.OnItemClickListener {
  final IPCSelectDeviceActivity activity;

  SubIrItemClickListener(IPCSelectDeviceActivity the) {
    activity = the;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    try
    {
      // If the query throws, the error is only printed and no screen opens.
      ManageDevice localManageDevice = this.activity.manageDeviceDao.queryForId(this.activity.irTableDataList.get(paramInt).getDeviceId());
      Intent localIntent = new Intent();
      localIntent.putExtra("INTENT_DEVICE", localManageDevice);
      // Here the sensor extra is the fixed 10017, not the current device's type.
      localIntent.putExtra("INTENT_SENSOR", 10017);
      localIntent.putExtra("INTENT_SUB_RM", (Serializable)this.activity.irTableDataList.get(paramInt));
      localIntent.setClass(this.activity, SelectRmMenuActivity.class);
      this.activity.startActivity(localIntent);
    } catch (SQLException localSQLException) {
      localSQLException.printStackTrace();
    }
  }
}
