/*
 * Opens the sensor name editor for a result under request code 3, handing it the current sensor.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PartsEditNameClick extends DelayedClickListener {

    final S1SetPartsInfoActivity activity;

    PartsEditNameClick(S1SetPartsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        Intent intent = new Intent();
        intent.setClass(activity, S1EditSensorNameActivity.class);
        // The receiving screen must read the sensor back under the same INTENT_ACTION key.
        intent.putExtra("INTENT_ACTION", activity.sensorInfo);
        activity.startActivityForResult(intent, 3);
    }

}
