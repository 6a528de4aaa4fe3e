/*
 * For each of the four outputs, finds the minutes left until its next timer event and sets a close
 * or open label and the matching delay progress. It flags an output as active once the current
 * time reaches that event and resets entries that have nothing pending.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

/**
 * Rebuilds the four countdown labels (k1, k2, k3, USB) from the given current hour and minute,
 * then starts the blink timer.
 */
final class HonyarMs3TimeRefreshRunnable implements Runnable {
    final HonyarMs3Activity activity;
    final int hour;
    final int minute;

    HonyarMs3TimeRefreshRunnable(HonyarMs3Activity activity, int hour, int minute) {
        this.activity = activity;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void run() {
        String[] labels = new String[4];
        for (int i = 0; i < 4; i++) {
            // An entry is idle when its hour equals unsetValue or when neither an on nor an off
            // event is pending. In that case both stored fields are reset to unsetValue and the
            // progress is cleared.
            if (activity.nextHours[i] == activity.unsetValue || !activity.onPending[i] && !activity.offPending[i]) {
                activity.nextHours[i] = activity.unsetValue;
                activity.nextMinutes[i] = activity.unsetValue;
                labels[i] = activity.getString(R.string.err_time);
                HonyarMs3Activity.setDelayProgress(activity, i, 0);
            } else if (activity.offPending[i]) {
                // Example: a next event at 18:30 checked at 17:45 gives (18 - 17) * 60 + 30 - 45 =
                // 45 minutes.
                int remainingMinutes = (activity.nextHours[i] - hour) * 60 + activity.nextMinutes[i] - minute;
                labels[i] = activity.getString(R.string.format_close_ms3, HonyarMs3Activity.formatTime(remainingMinutes));
                HonyarMs3Activity.setDelayProgress(activity, i, remainingMinutes);
            } else {
                int remainingMinutes = (activity.nextHours[i] - hour) * 60 + activity.nextMinutes[i] - minute;
                labels[i] = activity.getString(R.string.format_open_ms3, HonyarMs3Activity.formatTime(remainingMinutes));
                HonyarMs3Activity.setDelayProgress(activity, i, remainingMinutes);
            }
            // Compares minutes since midnight, so 18:30 becomes 1110. A match sets the flag, and
            // this loop never clears it.
            if (hour * 60 + minute == activity.nextHours[i] * 60 + activity.nextMinutes[i]) {
                activity.activeFlags[i] = true;
            }
        }
        activity.k1DelayText.setText(labels[0]);
        activity.k2DelayText.setText(labels[1]);
        activity.k3DelayText.setText(labels[2]);
        activity.usbDelayText.setText(labels[3]);
        activity.startCountdown();
    }
}
