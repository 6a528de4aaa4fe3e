/*
 * Asks for confirmation before binding the current third-party sign-in on the account-relate
 * screen. It shows the account_confirm_bind message, and BindDialogListener handles the answer,
 * reaching the activity through this object.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class RelateBindClickListener extends DelayedClickListener {

    final AccountRelateActivity activity;

    RelateBindClickListener(final AccountRelateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        AlertDialogs.showMessageRes(activity.context, R.string.account_confirm_bind,
                new BindDialogListener(this));

    }

}
