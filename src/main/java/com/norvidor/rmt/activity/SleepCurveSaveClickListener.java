/*
 * Saves the edited curve: point names are encoded first. An update then goes straight to the
 * asynchronous save, while a new curve first has the sleep state queried.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.common.AcSleepCurveManager;

final class SleepCurveSaveClickListener implements View.OnClickListener {

    final RmAcEditSleepCurveActivity activity;

    SleepCurveSaveClickListener(RmAcEditSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AcSleepCurveManager.encodeNames(activity.curvePoints);

        // The edit dialog sets INTENT_UPDATE to true when it opens the editor; an absent extra
        // counts as false.
        if (activity.getIntent().getBooleanExtra("INTENT_UPDATE", false)) {
            activity.curveHelper.saveCurveAsync(activity.curvePoints, new SleepCurveSaveResultListener(this));
        } else {
            activity.curveHelper.queryStateAsync(new SleepCurveSaveAsyncCallback(this));
        }
    }
}
