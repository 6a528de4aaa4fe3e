/*
 * Confirm handler for the trigger screen. It moves the first pending sensor, if any, into
 * iftttSensorList and stores that list in the IFTTT info. It then returns the info and
 * selectedNames with result code -1.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1TriggerConfirmClickListener
        extends DelayedClickListener {
final S1SelectTriggerActivity activity;

S1TriggerConfirmClickListener(S1SelectTriggerActivity activity) {
    this.activity = activity;
}

@Override
public final void doOnClick(View v) {
    if (!activity.iftttSensors.isEmpty()) {
        // Only element 0 of iftttSensors is added. With an empty list, the info's sensor list is
        // left as it was.
        activity.iftttSensorList.add(activity.iftttSensors.get(0));
        activity.iftttInfo.setSensorList(activity.iftttSensorList);
    }
    Intent intent = new Intent();
    intent.putExtra("INTENT_ACTION", activity.iftttInfo);
    intent.putExtra("INTENT_S1_IF_VALUE", activity.selectedNames);
    intent.setClass(activity, S1AddIFTTTActivity.class);
    activity.setResult(-1, intent);
    activity.back();
}
}
