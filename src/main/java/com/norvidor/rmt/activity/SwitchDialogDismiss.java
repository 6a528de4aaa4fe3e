/*
 * Dialog button listener that closes the custom switch screen and leaves the button index unused.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class SwitchDialogDismiss implements AlertDialogs.ButtonListener
{
    final SelectRmCustomSwitchActivity activity;

    SwitchDialogDismiss( SelectRmCustomSwitchActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( int which )
    {
        this.activity.finish();
    }
}
