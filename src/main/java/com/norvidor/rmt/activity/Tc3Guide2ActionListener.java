/*
 * Holds only the activity reference. What a submit click does is decided entirely by startConfig,
 * so changes to the config flow belong there.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Sends the submit button click to the activity's startConfig.
 */
final class Tc3Guide2ActionListener extends DelayedClickListener {

    final Tc3Guide2Activity activity;

    Tc3Guide2ActionListener(Tc3Guide2Activity tc3Guide2Activity) {
        super();
        activity = tc3Guide2Activity;
    }

    @Override
    public final void doOnClick(View view) {
        activity.startConfig();
    }
}
