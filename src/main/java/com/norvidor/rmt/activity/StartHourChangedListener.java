/*
 * Rewrites the start-time label as HH:MM whenever the start-hour wheel changes. It pairs the new
 * hour with the start-minute wheel's current item, so 9 and 30 give 09:30.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class StartHourChangedListener implements OnValueChangedListener {
    final IPCSetTimeActivity activity;

    StartHourChangedListener(IPCSetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int wheel, int value) {
        this.activity.startTimeText.setText(String.format("%02d:%02d", value, this.activity.startMinWheel.getCurrentItem()));
    }

}
