/*
 * Opens PlcMacTimeSetActivity on a tap and passes the activity's mac and the shared static
 * timerList as extras, with no TIMER extra, so the new screen opens without a chosen timer.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AddTimerClickListener4 extends DelayedClickListener {
    final PlcMacTimeMissionActivity activity;

    AddTimerClickListener4(PlcMacTimeMissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        final Intent intent = new Intent(activity, PlcMacTimeSetActivity.class);
        intent.putExtra("MAC", activity.mac);
        // timerList is read from the static field at the moment of the tap.
        intent.putParcelableArrayListExtra("TIMER_LIST", PlcMacTimeMissionActivity.timerList);
        activity.startActivity(intent);
    }
}
