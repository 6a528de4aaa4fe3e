/*
 * On the first button of the too-few-timers message, opens the timer list screen with the roll
 * animations; other buttons do nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.AlertDialogs;

final class SleepTimerListDialogListener implements AlertDialogs.ButtonListener {

    final AcSleepMenuListener parent;

    SleepTimerListDialogListener(AcSleepMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int which) {
        if (which == 0) {
            AppHelper.startActivity(parent.activity.context, RmTimerListActivity.class);
            // The animation is applied to the activity that started the timer list screen.
            parent.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        }
    }
}
