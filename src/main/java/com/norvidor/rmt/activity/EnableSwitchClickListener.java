/*
 * Flips Sp2TimeEditActivity's periodOnEnabled flag on each click and repaints periodOnEnableButton
 * with the matching switch_on or switch_off drawable.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class EnableSwitchClickListener extends DelayedClickListener {
    final Sp2TimeEditActivity activity;

    EnableSwitchClickListener(final Sp2TimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // The drawable always follows the flag's new value, so the button image and the flag stay
        // in step. For example, true becomes false and shows switch_off.
        if (activity.periodOnEnabled) {
            activity.periodOnEnabled = false;
            activity.periodOnEnableButton.setBackgroundResource(R.drawable.switch_off);
        } else {
            activity.periodOnEnabled = true;
            activity.periodOnEnableButton.setBackgroundResource(R.drawable.switch_on);
        }
    }
}
