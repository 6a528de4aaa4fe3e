/*
 * Confirms pairing from a SendCodeTask's dialog: it dismisses the activity's dialog, then starts
 * the next task by device type, passing the task's pairValue and pairParam to a GangSwitchTask.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.activity.RmCustomComDevConfigActivity.SendCodeTask;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.DelayedClickListener;

final class PairConfirmClickListener extends DelayedClickListener {

    final SendCodeTask holder;

    PairConfirmClickListener(SendCodeTask holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void doOnClick(View v) {
        // The dialog may be null, so it is checked first; the pairing task starts either way.
        if (holder.activity.dialog != null) {
            holder.activity.dialog.dismiss();
        }

        // Type 19 runs a GangSwitchTask with the holder's gang and pair values; 20, 21 and 25 run a
        // PairTask; other types run nothing.
        if (holder.activity.deviceType == DeviceType.TEMP_SWITCH) {
            holder.activity.new GangSwitchTask(holder.pairValue, holder.pairParam).execute();
        } else if (holder.activity.deviceType == DeviceType.TEMP_LAMP || holder.activity.deviceType == DeviceType.TEMP_DOOR || holder.activity.deviceType == DeviceType.TEMP_DOOR_LOCK) {
            holder.activity.new PairTask().execute();
        }
    }

}
