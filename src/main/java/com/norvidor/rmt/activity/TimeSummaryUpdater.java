/*
 * Builds a countdown text for each of three timer slots from the activity's hours, minutes and
 * on/off flags, measured from the current hour and minute passed in. Only slot 1's text is shown,
 * in delayTimeHead.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class TimeSummaryUpdater implements Runnable {

    TimeSummaryUpdater(HonyarSlV2Activity honyarslv2activity, int hour, int minute) {
        activity = honyarslv2activity;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void run() {
        String summaries[] = new String[3];
        int i = 0;
        while (i < 3) {
            String summary;
            // A slot counts only if its hour is set and at least one direction is active.
            // Otherwise its hour and minute are reset to unsetValue and it shows the time error
            // string.
            if (activity.hours[i] != activity.unsetValue && (activity.onActive[i] || activity.offActive[i])) {
                // When both directions are active, the off timer wins.
                if (activity.offActive[i]) {
                    // Minutes left = (slot hour - hour) * 60 + slot minute - minute. For a slot at
                    // 18:30 and a current time of 17:45 that is 45 + 30 - 45 = 45.
                    int minutes = (activity.hours[i] - hour) * 60 + activity.minutes[i] - minute;
                    String closeArgs[] = { HonyarSlV2Activity.formatMinutes(minutes) };
                    summary = activity.getString(R.string.format_close_ms3, closeArgs);
                } else {
                    int minutes = (activity.hours[i] - hour) * 60 + activity.minutes[i] - minute;
                    String openArgs[] = { HonyarSlV2Activity.formatMinutes(minutes) };
                    summary = activity.getString(R.string.format_open_ms3, openArgs);
                }
            } else {
                activity.hours[i] = activity.unsetValue;
                activity.minutes[i] = activity.unsetValue;
                summary = activity.getString(R.string.err_time);
            }
            summaries[i] = summary;
            // When the current time equals the slot time, the slot's reset flag is raised.
            if (hour * 60 + minute == activity.hours[i] * 60 + activity.minutes[i])
                activity.resetFlags[i] = true;
            i++;
        }

        activity.delayTimeHead.setText(summaries[1]);
    }
    final HonyarSlV2Activity activity;
    final int hour;
    final int minute;
}
