/*
 * Opens SelectHourActivity with the current low-rate start and end times passed as text extras,
 * and waits for a result under request code 1.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HourSelectClickListener extends DelayedClickListener {

    final Sp2SetPowerInfoActivity activity;

    HourSelectClickListener(Sp2SetPowerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        final Intent intent = new Intent();
        intent.setClass(activity, SelectHourActivity.class);
        intent.putExtra("INTENT_START_TIME", activity.lowStartTimeView.getText().toString());
        intent.putExtra("INTENT_END_TIME", activity.lowEndTimeView.getText().toString());
        // The chosen times come back through the activity's result callback, tagged with request
        // code 1.
        activity.startActivityForResult(intent, 1);
    }
}
