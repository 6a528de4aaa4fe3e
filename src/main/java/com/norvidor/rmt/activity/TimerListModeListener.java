/*
 * Shows or hides the timer list's sleep layout from a state query result. Codes 101 and 103 show
 * it, 102 and 104 hide it, and showSleepLayout remembers the choice for when delete mode ends.
 * Other codes change nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AcSleepCurveManager;

final class TimerListModeListener implements AcSleepCurveManager.LoadCallback {
    final RmTimerListActivity activity;

    TimerListModeListener(RmTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int operateResult) {
        switch (operateResult) {
            case 101:
            case 103:
                activity.showSleepLayout = true;
                activity.sleepLayout.setVisibility(View.VISIBLE);
                break;
            case 102:
            case 104:
                activity.showSleepLayout = false;
                activity.sleepLayout.setVisibility(View.GONE);
                break;
        }
    }
}
