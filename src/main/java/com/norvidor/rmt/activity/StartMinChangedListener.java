/*
 * Rewrites the start-time label as HH:MM when the start-minute wheel changes. It uses the
 * start-hour wheel's current item as the hour, so 6 and 5 give 06:05.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class StartMinChangedListener implements OnValueChangedListener {
    final IPCSetTimeActivity activity;

    StartMinChangedListener(IPCSetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int wheel, int value) {
        this.activity.startTimeText.setText(String.format("%02d:%02d", this.activity.startHourWheel.getCurrentItem(), value));
    }

}
