/*
 * Click handler on the custom door screen that sends the "curtain_postion" command with value 100
 * through the activity's static controlDevice.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DoorCurtainPositionClick extends DelayedClickListener
{
    final SelectRmCustomDoorActivity activity;

    DoorCurtainPositionClick( SelectRmCustomDoorActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick( View v )
    {
        SelectRmCustomDoorActivity.controlDevice( this.activity, "curtain_postion", 100 );
    }
}
