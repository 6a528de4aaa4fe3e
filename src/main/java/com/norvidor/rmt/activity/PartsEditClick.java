/*
 * Opens S1SetPartsInfoActivity for editing, passing this screen's sensorInfo under INTENT_ACTION
 * and cloudSensorInfo under INTENT_INDEX.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PartsEditClick extends DelayedClickListener {

    final S1PartsInfoActivity activity;

    PartsEditClick(S1PartsInfoActivity s1PartsInfoActivity) {
        activity = s1PartsInfoActivity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", activity.sensorInfo);
        intent.putExtra("INTENT_INDEX", activity.cloudSensorInfo);
        intent.setClass(activity, S1SetPartsInfoActivity.class);
        // The screen is started with startActivity, not for a result, so no edit comes back
        // through onActivityResult.
        activity.startActivity(intent);
    }
}
