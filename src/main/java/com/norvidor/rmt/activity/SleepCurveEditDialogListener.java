package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.common.AcSleepCurveListener;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.TimePickerDialogs;

/**
 * Button 0 opens the sleep curve editor in update mode.
 */
final class SleepCurveEditDialogListener implements AlertDialogs.ButtonListener {

    final AcSleepMenuListener parent;

    SleepCurveEditDialogListener(AcSleepMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int which) {
        if (which == 0) {
            AcSleepCurveManager curveUtils = parent.activity.sleepCurveUtils;
            Intent intent = new Intent(curveUtils.context, RmAcEditSleepCurveActivity.class);
            intent.putExtra("INTENT_UPDATE", true);
            // The curve must be loaded before the null check. With no stored curve an hour span
            // dialog is shown and given the prepared intent.
            curveUtils.loadCurveForAcNum();
            if (curveUtils.sleepCurve == null) {
                TimePickerDialogs.showHourSpanDialog(curveUtils.context, new AcSleepCurveListener(curveUtils, intent));
            } else {
                // The stored curve carries the current AC number into the editor.
                curveUtils.sleepCurve.setAc_num(curveUtils.acNum);
                intent.putExtra("INTENT_ACTION", curveUtils.sleepCurve);
                intent.putExtra("INTENT_CODE_DATA", curveUtils.cloudCode);
                curveUtils.context.startActivity(intent);
                // The transition only applies when the helper's context is an Activity.
                if (curveUtils.context instanceof Activity) {
                    ((Activity) curveUtils.context).overridePendingTransition(R.anim.roll_up, R.anim.roll);
                }
            }
        }
    }
}
