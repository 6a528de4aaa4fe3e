/*
 * Confirmation-dialog listener for a sleep-mode choice. On button 0 it shows the pressed icon for
 * mode 1, or the plain icon for any other mode, and then calls setSleepMode with that mode. Other
 * buttons change nothing.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class SleepModeClickListener2 implements AlertDialogs.ButtonListener {

    SleepModeClickListener2(M1HomeFragment fragment, int index) {
        this.fragment = fragment;
        this.mode = index;
    }

    @Override
    public final void onClick(final int index) {
        if ( index == 0 ) {
            if (mode == 1) {
                fragment.sleepModeButton.setImageResource(R.drawable.m1_sleep_mode_pre);
            } else {
                fragment.sleepModeButton.setImageResource(R.drawable.m1_sleep_mode);
            }
            fragment.setSleepMode(mode);
        }
    }

    final M1HomeFragment fragment;
    final int mode;

}
