/*
 * Builds the countdown text for HonyarSlActivity's three timer slots, measured from a given hour
 * and minute, and updates each slot's progress. A slot with a set time and an on or off schedule
 * shows the minutes left. Any other slot is reset to unset and shows an error text with zero
 * progress. The results go to the three delay texts.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;

final class UpdateTextRunnable
        implements Runnable {
    final HonyarSlActivity activity;
    final int hour;
    final int minute;

    UpdateTextRunnable(HonyarSlActivity honyarslactivity, int hour, int minute) {
        activity = honyarslactivity;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void run() {
        String summaries[] = new String[3];
        for (int i = 0; i < 3; i++) {
            // A slot counts only when its hour is set and it has an on or off schedule. When both
            // schedules are set, the off branch is used.
            if (activity.hours[i] != activity.unsetValue && (activity.onScheduled[i] || activity.offScheduled[i])) {
                if (activity.offScheduled[i]) {
                    // Example: hours 10, minutes 30, hour 8, minute 15 gives
                    // (10-8)*60+30-15 = 135.
                    int minutes = (activity.hours[i] - hour) * 60 + activity.minutes[i] - minute;
                    // The result is not clamped, so a slot time that has already passed gives a
                    // negative value. Example: a 10:30 slot checked at 11:00 gives -30.
                    summaries[i] = activity.getString(R.string.format_close_ms3, HonyarSlActivity.formatTime(minutes));
                    HonyarSlActivity.setTimerProgress(activity, i, minutes);
                } else {
                    // This uses the same minutes-left formula as the off branch; only the text
                    // format differs.
                    int minutes = (activity.hours[i] - hour) * 60 + activity.minutes[i] - minute;
                    summaries[i] = activity.getString(R.string.format_open_ms3, HonyarSlActivity.formatTime(minutes));
                    HonyarSlActivity.setTimerProgress(activity, i, minutes);
                }
            } else {
                // Clearing both fields makes the slot read as unset on the next run.
                activity.hours[i] = activity.unsetValue;
                activity.minutes[i] = activity.unsetValue;
                summaries[i] = activity.getString(R.string.err_time);
                HonyarSlActivity.setTimerProgress(activity, i, 0);
            }
            // hasTask is only set true here, never cleared, when the slot time equals
            // hour*60+minute.
            if (hour * 60 + minute == activity.hours[i] * 60 + activity.minutes[i]) {
                activity.hasTask[i] = true;
            }
        }

        // For these two device types both texts are hidden instead of
        // filled; slot 1 always shows.
        if (activity.device.getDeviceType() != DeviceType.HONYAR_SL_MAIN_D480 && activity.device.getDeviceType() != DeviceType.HONYAR_SL_MAIN_D800) {
            activity.tinyDelayText.setText(summaries[0]);
            activity.colorDelayText.setText(summaries[2]);
        } else {
            activity.tinyDelayText.setVisibility(View.INVISIBLE);
            activity.colorDelayText.setVisibility(View.INVISIBLE);
        }
        activity.headDelayText.setText(summaries[1]);
    }
}
