/*
 * Shows the control fragment's random-time label with a start and end time, built from the
 * captured hours and minutes with the seconds fixed at 0.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class RandomTimeUpdater implements Runnable {
    final SpMiniV2ControlFragment fragment;
    final int startHour;
    final int startMinute;
    final int endHour;
    final int endMinute;

    RandomTimeUpdater(final SpMiniV2ControlFragment fragment, final int startHour, final int startMinute, final int endHour, final int endMinute) {
        this.fragment = fragment;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    @Override
    public final void run() {
        // Made visible first, since HideRandomTimeRunnable sets the same label to GONE.
        fragment.randomTimeText.setVisibility(View.VISIBLE);
        // For example, start 8:30 and end 9:15 are passed as formatTime(8, 30, 0) and
        // formatTime(9, 15, 0) into format_random_time.
        fragment.randomTimeText.setText(fragment.getString(R.string.format_random_time, AppHelper.formatTime(startHour, startMinute, 0), AppHelper.formatTime(endHour, endMinute, 0)));
    }
}
