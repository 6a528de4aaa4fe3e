/*
 * Closes the Tc3Line1 activity whichever dialog button is pressed, since the index is never read.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class Tc3Line1DialogFinishListener implements AlertDialogs.ButtonListener {
    final Tc3Line1Activity activity;

    Tc3Line1DialogFinishListener(Tc3Line1Activity tc3Line1Activity) {
        activity = tc3Line1Activity;
    }

    @Override
    public final void onClick(int index) {
        activity.finish();
    }
}
