/*
 * When the progress dialog is dismissed, stops its animation and interrupts its animation thread
 * if one exists.
 */
package com.norvidor.rmt.view;

import android.content.DialogInterface;

public final class PlcDismissListener
    implements DialogInterface.OnDismissListener
{

    public PlcDismissListener(PlcUpdateProgressDialog plcupdateprogressdialog)
    {
        dialog = plcupdateprogressdialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface)
    {
        PlcUpdateProgressDialog.stopAnimation(dialog);
        if(dialog.animThread != null)
            dialog.animThread.interrupt();
    }

    final PlcUpdateProgressDialog dialog;
}
