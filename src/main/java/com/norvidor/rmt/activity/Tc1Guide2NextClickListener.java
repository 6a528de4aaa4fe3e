/*
 * The next button of guide step two. The activity stays open while the user picks a type from the
 * menu it shows.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class Tc1Guide2NextClickListener extends DelayedClickListener {
    final Tc1Guide2Activity activity;

    Tc1Guide2NextClickListener(Tc1Guide2Activity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        // The next step starts with the TC1 type menu.
        Tc1Guide2Activity.showTc1TypeDialog(activity);
    }
}
