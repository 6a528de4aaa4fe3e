/*
 * Closes the edit-text alert it was built with when its button is clicked; the activity reference
 * is held but never read in onClick.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.BLEditTextAlert;

final class DismissAlertListener implements View.OnClickListener {
    final NewSwitch3Activity activity;
    final BLEditTextAlert alert;

    DismissAlertListener(NewSwitch3Activity activity, BLEditTextAlert alert) {
        this.activity = activity;
        this.alert = alert;
    }

    @Override
    public final void onClick(View v) {
        alert.dismiss();
    }
}
