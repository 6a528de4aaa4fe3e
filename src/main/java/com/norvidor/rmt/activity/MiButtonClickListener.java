/*
 * Sends a key on the RmMi activity for the clicked button, taking the key number from the view's
 * tag.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MiButtonClickListener extends DelayedClickListener {
    final RmMiActivity activity;

    MiButtonClickListener(RmMiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // The tag must be a String holding an integer; another type throws ClassCastException, and
        // other text throws NumberFormatException.
        activity.sendKey(Integer.parseInt((String) v.getTag()));
    }
}
