/*
 * Writes one timer row of the three-gang switch screen: its text and its timer line image, set
 * from that row's flag in flagsP.
 */
package com.norvidor.rmt.activity;

final class SwitchTextUpdater implements Runnable {
    final NewSwitch3Activity activity;
    final int position;
    final String[] texts;

    SwitchTextUpdater(NewSwitch3Activity activity, int position, String[] texts) {
        this.activity = activity;
        this.position = position;
        this.texts = texts;
    }

    @Override
    public final void run() {
        NewSwitch3Activity activity = this.activity;
        int position = this.position;
        // texts and flagsP are indexed before the range check, so position must be valid for both
        // arrays; a position of 3 or more that is still in range changes nothing.
        String text = this.texts[this.position];
        boolean status = this.activity.flagsP[this.position];
        // For example, position 1 sets timeText2 to texts[1] and draws timeLine2 using flagsP[1].
        if (position == 0) {
            activity.timeText1.setText(text);
            NewSwitch3Activity.setTimerImage(status, activity.timeLine1, text);
        } else if (position == 1) {
            activity.timeText2.setText(text);
            NewSwitch3Activity.setTimerImage(status, activity.timeLine2, text);
        } else if (position == 2) {
            activity.timeText3.setText(text);
            NewSwitch3Activity.setTimerImage(status, activity.timeLine3, text);
        }
    }
}
