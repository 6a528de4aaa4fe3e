/*
 * Click handler on the custom door lock screen. It sends "operate" with index 2 of
 * ConstantArrays.range3From1 through controlDevice; the first-click handler uses index 1.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class DoorLockOperateSecondClick extends DelayedClickListener
{
    final SelectRmCustomDoorLockActivity activity;

    DoorLockOperateSecondClick( SelectRmCustomDoorLockActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick( View v )
    {
        SelectRmCustomDoorLockActivity.controlDevice( this.activity, "operate", ConstantArrays.range3From1[2] );
    }
}
