/*
 * Dialog button listener that finishes the custom switch screen, whatever button index it is
 * given.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class SwitchDialogCancel implements AlertDialogs.ButtonListener
{
    final SelectRmCustomSwitchActivity activity;

    SwitchDialogCancel( SelectRmCustomSwitchActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( int which )
    {
        this.activity.finish();
    }
}
