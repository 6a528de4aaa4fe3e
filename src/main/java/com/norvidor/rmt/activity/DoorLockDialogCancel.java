package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs2;

final class DoorLockDialogCancel implements AlertDialogs2.ButtonListener
{
    final SelectRmCustomDoorLockActivity activity;

    DoorLockDialogCancel( SelectRmCustomDoorLockActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( int which )
    {
        // Cancel also finishes the lock screen, the same as the dismiss listener.
        activity.finish();
    }
}
