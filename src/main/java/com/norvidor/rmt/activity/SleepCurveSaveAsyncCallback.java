/*
 * Acts on the sleep state that the curve helper reports before a new curve is saved. It chooses
 * between an asynchronous save, a timer task and a local save. The asynchronous paths report to
 * callbacks that hold this object as parent and reach the editor through it. Other flags do
 * nothing.
 */
package com.norvidor.rmt.activity;

import android.os.Build;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.common.AppHelper;

import java.util.ArrayList;

final class SleepCurveSaveAsyncCallback implements AcSleepCurveManager.LoadCallback {

    final SleepCurveSaveClickListener parent;

    SleepCurveSaveAsyncCallback(SleepCurveSaveClickListener parent) {
        this.parent = parent;
    }

    /**
     * Flag 101 updates the stored curve instead. Flags 102 to 104 start a CancelFlagHolderE when
     * addTimer is set; otherwise they save locally and close.
     */
    @Override
    public void onResult(int flag) {
        switch (flag) {
            case 101:
                // SleepCurveSaveFailCallback closes the editor on flag 0 and otherwise shows a
                // save-failure toast.
                parent.activity.curveHelper.saveCurveAsync(parent.activity.curvePoints, new SleepCurveSaveFailCallback(this));
                break;
            case 102:
            case 103:
            case 104:
                if (parent.activity.addTimer) {
                    AcSleepCurveManager curveHelper = parent.activity.curveHelper;
                    ArrayList list = parent.activity.curvePoints;
                    SleepCurveUpdateFailCallback callback = new SleepCurveUpdateFailCallback(this);
                    // The task is an inner class of the curve helper, so it is created through the
                    // curveHelper instance.
                    AcSleepCurveManager.CancelFlagHolderE task = curveHelper.new CancelFlagHolderE(list, callback, 0);
                    // run in parallel where the platform supports an explicit executor
                    if (Build.VERSION.SDK_INT >= 11) {
                        task.executeOnExecutor(AcSleepCurveManager.executor, new Void[0]);
                        // The break skips the plain execute call below, so the task is started
                        // only once.
                        break;
                    }
                    // Below API 11 the task is started with execute instead.
                    task.execute(new Void[0]);
                } else {
                    // Without addTimer the points are saved locally, success is toasted and the
                    // editor closes straight away.
                    parent.activity.curveHelper.saveCurvePoints(parent.activity.curvePoints);
                    AppHelper.showToastRes(parent.activity.context, R.string.rm_ac_sleep_update_succ);
                    parent.activity.finish();
                    parent.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                }
                break;
        }
    }
}
