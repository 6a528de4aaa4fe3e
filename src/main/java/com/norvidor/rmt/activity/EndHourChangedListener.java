/*
 * Rewrites the end-time label as HH:MM whenever the end-hour wheel changes. It pairs the new hour
 * with the end-minute wheel's current item, so 7 and 5 give 07:05.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class EndHourChangedListener implements OnValueChangedListener {
    final IPCSetTimeActivity activity;

    EndHourChangedListener(IPCSetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int wheel, int value) {
        this.activity.endTimeText.setText(String.format("%02d:%02d", value, this.activity.endMinWheel.getCurrentItem()));
    }

}
