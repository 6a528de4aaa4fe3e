/*
 * Dialog button listener that closes the custom lamp screen and does not read the button index.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class LampDialogDismiss implements AlertDialogs.ButtonListener
{
    final SelectRmCustomLampActivity activity;

    LampDialogDismiss( SelectRmCustomLampActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( int which )
    {
        this.activity.finish();
    }
}
