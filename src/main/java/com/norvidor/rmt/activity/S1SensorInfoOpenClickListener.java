/*
 * Opens S1SensorInfoActivity for the sensor shown in the history activity and passes its
 * sensorInfo under the "INTENT_ACTION" extra.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1SensorInfoOpenClickListener extends DelayedClickListener {
    final S1SingleSensorHistoryActivity activity;

    S1SensorInfoOpenClickListener(S1SingleSensorHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", activity.sensorInfo);
        intent.setClass(activity, S1SensorInfoActivity.class);
        // Request code 1 identifies this launch when its result returns to the activity.
        activity.startActivityForResult(intent, 1);
    }
}
