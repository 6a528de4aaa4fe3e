/*
 * Dismisses the dialog, then calls doOnClick directly. Because DelayedClickListener.onClick is not
 * used, its 50 ms click gate does not apply here.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener22
    implements View.OnClickListener
{

    public DismissDialogClickListener22(Dialog dialog, DelayedClickListener delayedclicklistener)
    {
        this.dialog = dialog;
        listener = delayedclicklistener;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
        listener.doOnClick(view);
    }

    final Dialog dialog;
    final DelayedClickListener listener;
}
