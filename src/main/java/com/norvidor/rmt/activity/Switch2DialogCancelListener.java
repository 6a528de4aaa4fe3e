/*
 * Closes the name-edit alert when its cancel button is clicked, so any text typed into it is
 * dropped and no preference is written.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.BLEditTextAlert;

final class Switch2DialogCancelListener implements View.OnClickListener {
    final NewSwitch2Activity activity;
    final BLEditTextAlert alert;

    Switch2DialogCancelListener(NewSwitch2Activity newswitch2activity, BLEditTextAlert bleittextalert) {

        activity = newswitch2activity;
        alert = bleittextalert;
    }

    @Override
    public final void onClick(View view) {
        alert.dismiss();
    }
}
