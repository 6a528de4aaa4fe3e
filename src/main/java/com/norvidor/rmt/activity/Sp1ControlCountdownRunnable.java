/*
 * Writes the next timer action into the activity's delayTimeText. The value 100 in nextHour
 * selects the error text. Otherwise it shows an open or close message with the remaining minutes,
 * formatted by Sp1ControlActivity.formatMinutes.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class Sp1ControlCountdownRunnable implements Runnable {
    final Sp1ControlActivity.TimerPollThread owner;
    final int startMinute;
    final int offset;

    Sp1ControlCountdownRunnable(Sp1ControlActivity.TimerPollThread owner, int startMinute, int offset) {
        this.owner = owner;
        this.startMinute = startMinute;
        this.offset = offset;
    }

    @Override
    public void run() {
        if (owner.nextHour == 100) {
            owner.outer.delayTimeText.setText(owner.outer.getString(R.string.err_time));
        } else {
            // nextIsOff selects the close format, otherwise the open format is used. Both branches
            // use the same arithmetic.
            if (owner.nextIsOff) {
                // Minutes = (nextHour - startMinute) * 60 + nextMinute - offset. For example,
                // nextHour 22, startMinute 20, nextMinute 15 and offset 30 give 2*60+15-30 = 105.
                int minute = (owner.nextHour - startMinute) * 60 + owner.nextMinute - offset;
                owner.outer.delayTimeText.setText(owner.outer.getString(R.string.format_close, Sp1ControlActivity.formatMinutes(minute)));
            } else {
                int minute = (owner.nextHour - startMinute) * 60 + owner.nextMinute - offset;
                owner.outer.delayTimeText.setText(owner.outer.getString(R.string.format_open, Sp1ControlActivity.formatMinutes(minute)));
            }
        }
    }

}
