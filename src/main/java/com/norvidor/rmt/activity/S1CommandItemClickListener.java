/*
 * Item-click handler for the IR table list. It loads the clicked table's device from the database
 * by id and opens SelectRmMenuActivity. The intent holds the current device's type, the loaded
 * device, a true INTENT_FROM_EAIR flag and the clicked table.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;

import java.io.Serializable;
import java.sql.SQLException;

final class S1CommandItemClickListener implements AdapterView.OnItemClickListener{
    final S1SelectCommandActivity activity;

    S1CommandItemClickListener(S1SelectCommandActivity s1selectcommandactivity) {
        activity = s1selectcommandactivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        try{
            // The position indexes displayedIrTables, so the adapter must show that list in the same
            // order. A SQLException only prints a trace, and no screen opens.
            ManageDevice dbdevice = activity.manageDeviceDao.queryForId(activity.displayedIrTables.get(position).getDeviceId());
            Intent intent = new Intent();
            intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
            // The device is the one just read from manageDeviceDao, so the next screen gets the
            // stored row rather than the list entry.
            intent.putExtra("INTENT_DEVICE", dbdevice);
            intent.putExtra("INTENT_FROM_EAIR", true);
            // The cast lets the table object use the Serializable overload of putExtra, so the
            // table must be Serializable at run time.
            intent.putExtra("INTENT_SUB_RM", (Serializable) activity.displayedIrTables.get(position));	
            intent.setClass(activity, SelectRmMenuActivity.class);
            activity.startActivity(intent);
        }catch(SQLException e){
        	e.printStackTrace();
        }
    }
}
