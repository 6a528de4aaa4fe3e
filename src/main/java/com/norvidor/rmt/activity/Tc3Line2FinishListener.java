/*
 * Finishes the Tc3Line2 activity on any dialog button press, because the button index is ignored.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class Tc3Line2FinishListener implements AlertDialogs.ButtonListener {
    final Tc3Line2Activity activity;

    Tc3Line2FinishListener(Tc3Line2Activity tc3Line2Activity) {
        activity = tc3Line2Activity;
    }

    @Override
    public final void onClick(int index) {
        activity.finish();
    }
}
