/*
 * Sends the operate command with range3From1[2] to the door lock activity when clicked; the unlock
 * button sends range3From1[1] from the same table.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class DoorLockLockClickListener extends DelayedClickListener {

    final RmCustomDoorLockControlActivity activity;

    DoorLockLockClickListener(RmCustomDoorLockControlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.sendCommand("operate", ConstantArrays.range3From1[2]);
    }

}
