/*
 * Dialog button listener that finishes the custom door lock screen and ignores the button index
 * passed in.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class DoorLockDialogDismiss implements AlertDialogs.ButtonListener
{
    final SelectRmCustomDoorLockActivity activity;

    DoorLockDialogDismiss( SelectRmCustomDoorLockActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( int which )
    {
        this.activity.finish();
    }
}
