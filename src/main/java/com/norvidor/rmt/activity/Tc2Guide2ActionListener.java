package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens the type menu when the submit button is clicked.
 */
final class Tc2Guide2ActionListener extends DelayedClickListener {
    final Tc2Guide2Activity activity;

    Tc2Guide2ActionListener(Tc2Guide2Activity tc2Guide2Activity) {
        super();
        activity = tc2Guide2Activity;
    }

    @Override
    public final void doOnClick(View view) {
        Tc2Guide2Activity.showTypeSelectDialog(activity);
    }
}
