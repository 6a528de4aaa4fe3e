/*
 * Shows the next-action countdown that Switch1RefreshTask computed for slot 0, running on the UI
 * thread. It turns the stored target hour and minute into minutes from the base time and picks an
 * open or close text. It falls back to an error text when there is no target, then sets the line-1
 * text and the timer icon.
 */
package com.norvidor.rmt.activity;

import android.widget.ImageView;

import com.norvidor.neutralapp.R;

final class Switch1TimerTextUpdater implements Runnable {
    final NewSwitch1Activity activity;
    final int baseHour;
    final int baseMinute;
    final int index;

    Switch1TimerTextUpdater(NewSwitch1Activity activity, int baseHour, int baseMinute) {
        this.activity = activity;
        // Only slot 0 is used on this screen; timerText has two entries, but only this index is
        // filled.
        this.index = 0;
        this.baseHour = baseHour;
        this.baseMinute = baseMinute;
    }

    @Override
    public final void run() {
        String[] timerText = new String[2];
        if ((this.activity.delayStart[this.index] != this.activity.count)
                && (this.activity.delayOn[this.index] == true)) {
            // Both values are measured from the base time passed in by the refresh task; e.g. base
            // 22:30 and target 31:15 (a tomorrow timer stored as 24 + 7) give (31-22)*60 + 15 - 30
            // = 525 minutes.
            int minutes = (this.activity.delayStart[this.index] - this.baseHour) * 60
                    + this.activity.delaySecond[this.index] - this.baseMinute;
            if (this.activity.hasEnabledTime[this.index]) {
                timerText[this.index] = activity.getString(
                        R.string.format_open_ms3, NewSwitch1Activity.formatMinutes(minutes));
            } else {
                timerText[this.index] = activity.getString(
                        R.string.format_close_ms3, NewSwitch1Activity.formatMinutes(minutes));
            }
        } else {
            // With no usable target, the slot is set back to the count marker, so later passes
            // treat it as unset.
            this.activity.delayStart[this.index] = this.activity.count;
            this.activity.delaySecond[this.index] = this.activity.count;
            timerText[this.index] = activity.getString(R.string.err_time);
        }
        // delayMark is set when the target falls on the base minute itself.
        if (this.baseHour * 60 + this.baseMinute == (this.activity.delayStart[this.index] * 60 + this.activity.delaySecond[this.index])) {
            this.activity.delayMark[this.index] = true;
        }
        String text = timerText[this.index];
        boolean turnOn = this.activity.hasEnabledTime[this.index];
        if (this.index == 0) {
            this.activity.line1TimeText.setText(text);
            ImageView timerImage = this.activity.line1TimeImage;
            // Only the literal "--:--" selects the no-timer icon; otherwise hasEnabledTime picks
            // the on or off icon.
            if (text.equals("--:--")) {
                timerImage.setImageResource(R.drawable.honyar_ms4_timer_no_set);
            } else if (turnOn) {
                timerImage.setImageResource(R.drawable.honyar_ms4_timer_set_on);
            } else {
                timerImage.setImageResource(R.drawable.honyar_ms4_timer_set_off);
            }
        }
    }
}
