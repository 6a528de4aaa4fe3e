/*
 * Sets the cancelled flag on the query task it was built with whenever the dialog it listens to is
 * cancelled.
 */
package com.norvidor.rmt.udp;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener
{
    final com.norvidor.rmt.udp.DeviceOperator.LightmatesQueryTask state;

    CancelListener(com.norvidor.rmt.udp.DeviceOperator.LightmatesQueryTask task)
    {
        state = task;
    }

    public final void onCancel(DialogInterface dialog)
    {
        state.cancelled = true;
    }
}
