/*
 * Confirm handler for the single-column value list: it passes the current wheel item's text to the
 * callback, then closes the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

public final class ValueListConfirmListener implements View.OnClickListener{
    final TimePickerDialogs.StringSelectListener listener;
    final WheelView wheelView;
    final Dialog dialog;

    public ValueListConfirmListener(TimePickerDialogs.StringSelectListener listener, WheelView wheelView, Dialog dialog) {
        this.listener = listener;
        this.wheelView = wheelView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The callback runs before dismiss, while the dialog is still showing.
        listener.onClick(wheelView.getItemText(wheelView.getCurrentItem()));
        dialog.dismiss();
    }
}
