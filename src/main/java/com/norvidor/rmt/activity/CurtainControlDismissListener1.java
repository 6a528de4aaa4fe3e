/*
 * Dialog button listener that finishes the curtain control screen, whatever button index it
 * receives.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class CurtainControlDismissListener1 implements AlertDialogs.ButtonListener {
    final RmCurtainControlActivity activity;

    CurtainControlDismissListener1(RmCurtainControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(int which) {
        this.activity.finish();
    }
}
