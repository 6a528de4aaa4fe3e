/*
 * Click handler that sends "curtain_postion" with value 0 through controlDevice. The position
 * click uses the same key with 100.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DoorCurtainResetClick extends DelayedClickListener
{
    final SelectRmCustomDoorActivity activity;

    DoorCurtainResetClick( SelectRmCustomDoorActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick( View v )
    {
        SelectRmCustomDoorActivity.controlDevice( this.activity, "curtain_postion", 0 );
    }
}
