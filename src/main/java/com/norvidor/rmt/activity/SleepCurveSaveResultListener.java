/*
 * Handles the direct save made when INTENT_UPDATE is set. Flag 0 closes the editor with the roll
 * animations; any other flag toasts a save failure and leaves the editor open.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.common.AppHelper;

final class SleepCurveSaveResultListener implements AcSleepCurveManager.LoadCallback {

    final SleepCurveSaveClickListener parent;

    SleepCurveSaveResultListener(SleepCurveSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int flag) {
        if (flag == 0) {
            parent.activity.finish();
            parent.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        } else {
            AppHelper.showToastRes(parent.activity.context, R.string.ac_sleep_tip_save_fail);
        }
    }
}
