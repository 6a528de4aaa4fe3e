/*
 * Dialog button listener that closes the custom door lock screen, whatever button index it
 * receives.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class DoorLockDialogCancel implements AlertDialogs.ButtonListener
{
    final SelectRmCustomDoorLockActivity activity;

    DoorLockDialogCancel( SelectRmCustomDoorLockActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( int which )
    {
        activity.finish();
    }
}
