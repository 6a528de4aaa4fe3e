/*
 * Handles the result of saving the curve after the state query reported flag 101. Flag 0 closes
 * the editor with the roll animations; any other flag shows a save-failure toast.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.common.AppHelper;

final class SleepCurveSaveFailCallback implements AcSleepCurveManager.LoadCallback {

    final SleepCurveSaveAsyncCallback parent;

    SleepCurveSaveFailCallback(SleepCurveSaveAsyncCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int flag) {
        if (flag == 0) {
            // parent.parent reaches the click listener and, through it, the editor activity.
            parent.parent.activity.finish();
            parent.parent.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        } else {
            AppHelper.showToastRes(parent.parent.activity.context, R.string.ac_sleep_tip_save_fail);
        }
    }
}
