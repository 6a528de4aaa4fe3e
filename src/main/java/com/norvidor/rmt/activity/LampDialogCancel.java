/*
 * Dialog button listener that finishes the custom lamp screen for any button index it receives.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class LampDialogCancel implements AlertDialogs.ButtonListener
{
    final SelectRmCustomLampActivity activity;

    LampDialogCancel( SelectRmCustomLampActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( int which )
    {
        activity.finish();
    }
}
