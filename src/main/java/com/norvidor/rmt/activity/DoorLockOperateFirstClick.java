/*
 * Click handler on the custom door lock screen. It sends the "operate" command with index 1 of
 * ConstantArrays.range3From1 through the activity's static controlDevice.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class DoorLockOperateFirstClick extends DelayedClickListener
{
    final SelectRmCustomDoorLockActivity activity;

    DoorLockOperateFirstClick( SelectRmCustomDoorLockActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick( View v )
    {
        SelectRmCustomDoorLockActivity.controlDevice( this.activity, "operate", ConstantArrays.range3From1[1] );
    }
}
