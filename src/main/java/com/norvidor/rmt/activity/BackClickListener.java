/*
 * Dialog button handler that sends back the activity held by the given callback, whatever button
 * state it is passed.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class BackClickListener implements AlertDialogs.ButtonListener {

    final ForgetPwdResultCallback holder;

    BackClickListener(ForgetPwdResultCallback holder) {

        this.holder = holder;
    }

    @Override
    public void onClick(int state) {

        holder.activity.back();
    }

}
