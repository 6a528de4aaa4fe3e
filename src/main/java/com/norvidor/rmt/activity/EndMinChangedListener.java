/*
 * Rewrites the end-time label as HH:MM when the end-minute wheel changes. It uses the end-hour
 * wheel's current item as the hour, so 13 and 0 give 13:00.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class EndMinChangedListener implements OnValueChangedListener {
    final IPCSetTimeActivity activity;

    EndMinChangedListener(IPCSetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int wheel, int value) {
        this.activity.endTimeText.setText(String.format("%02d:%02d", this.activity.endHourWheel.getCurrentItem(), value));
    }

}
