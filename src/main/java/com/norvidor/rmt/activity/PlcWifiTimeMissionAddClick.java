/*
 * Opens PlcWifiTimeSetActivity to add a WiFi timer, passing the static timerList under TIMER_LIST
 * and no TIMER extra.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PlcWifiTimeMissionAddClick
        extends DelayedClickListener {

    final PlcWifiTimeMissionActivity activity;

    PlcWifiTimeMissionAddClick(final PlcWifiTimeMissionActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        Intent intent = new Intent(this.activity, PlcWifiTimeSetActivity.class);
        // putParcelableArrayListExtra takes an ArrayList of Parcelable items, so timerList has to
        // be one.
        intent.putParcelableArrayListExtra("TIMER_LIST", PlcWifiTimeMissionActivity.timerList);
        this.activity.startActivity(intent);
    }
}
