/*
 * Click listener that appends a default trigger sensor entry to iftttSensors. If selected and
 * pending entries together already reach 6, it shows the limit toast instead.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.S1IftttSensorInfo;
import com.norvidor.rmt.view.DelayedClickListener;

final class S1TriggerAddClickListener
        extends DelayedClickListener {
final S1SelectTriggerActivity activity;

S1TriggerAddClickListener(S1SelectTriggerActivity activity) {
    this.activity = activity;
}

@Override
public final void doOnClick(View v) {
    if (activity.selectedSensorInfos.size() + activity.iftttSensors.size() >= 6) {
        AppHelper.showToastRes(activity, R.string.error_s1_max_params);
    } else {
        S1IftttSensorInfo sensorInfo = new S1IftttSensorInfo();
        sensorInfo.setSensor(64);
        sensorInfo.setTrigger(0);
        sensorInfo.setInteger(0);
        sensorInfo.setDecimal(1);
        sensorInfo.setValid(1);

        activity.iftttSensors.add(sensorInfo);
        // Once an entry exists, the empty placeholder is hidden and the selected-trigger layout is
        // shown. S1TriggerDeleteDialogListener reverses both.
        activity.warningLayout.setVisibility(View.GONE);
        activity.selectedWarningLayout.setVisibility(View.VISIBLE);
    }
}
}
