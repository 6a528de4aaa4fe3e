/*
 * Sends the operate command with range3From1[1] to the door lock activity when clicked; the lock
 * button sends range3From1[2] from the same table.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class DoorLockUnlockClickListener extends DelayedClickListener {

    final RmCustomDoorLockControlActivity activity;

    DoorLockUnlockClickListener(RmCustomDoorLockControlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.sendCommand("operate", ConstantArrays.range3From1[1]);
    }

}
