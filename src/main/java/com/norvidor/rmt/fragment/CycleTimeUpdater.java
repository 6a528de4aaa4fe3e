/*
 * Shows the control fragment's cycle-time label with a start and end time formatted from hour,
 * minute and second values. The values are fixed when the runnable is built, so each instance
 * shows one snapshot.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class CycleTimeUpdater implements Runnable {
    final SpMiniV2ControlFragment fragment;
    final int startHour;
    final int startMinute;
    final int startSecond;
    final int endHour;
    final int endMinute;
    final int endSecond;

    CycleTimeUpdater(final SpMiniV2ControlFragment fragment, final int startHour, final int startMinute, final int startSecond, final int endHour, final int endMinute, final int endSecond) {
        this.fragment = fragment;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.startSecond = startSecond;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.endSecond = endSecond;
    }

    @Override
    public final void run() {
        // Made visible before the text is set, because HideCycleTimeRunnable sets this same label
        // to GONE.
        fragment.cycleTimeText.setVisibility(View.VISIBLE);
        // Each time goes through AppHelper.formatTime, and the two results fill the
        // format_cycle_time string with the start time first.
        fragment.cycleTimeText.setText(fragment.getString(R.string.format_cycle_time, AppHelper.formatTime(startHour, startMinute, startSecond), AppHelper.formatTime(endHour, endMinute, endSecond)));
    }
}
