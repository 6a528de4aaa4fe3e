package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DoorCurtainStopClick extends DelayedClickListener
{
    final SelectRmCustomDoorActivity activity;

    DoorCurtainStopClick( SelectRmCustomDoorActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick( View v )
    {
        // Stop has its own key. The 0 is only there because controlDevice always takes a
        // value.
        SelectRmCustomDoorActivity.controlDevice( this.activity, "curtain_stop", 0 );
    }
}
