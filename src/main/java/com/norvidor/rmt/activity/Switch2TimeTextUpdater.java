/*
 * Shows one line's status on the UI thread. Index 0 or 1 selects the text view and icon, and
 * setTimerIcon gets hasEnabledTime[index] as it reads when run. Any other index changes nothing.
 */
package com.norvidor.rmt.activity;

final class Switch2TimeTextUpdater implements Runnable {
    final NewSwitch2Activity activity;
    final int index;
    final String statusTexts[];

    Switch2TimeTextUpdater(NewSwitch2Activity ms2activity, int index, String statusTexts[]) {
        activity = ms2activity;
        this.index = index;
        this.statusTexts = statusTexts;
    }

    @Override
    public final void run() {
        int line = index;
        // Only statusTexts[index] is read, since the other slots of the array may be null.
        String text = statusTexts[index];
        boolean flag = activity.hasEnabledTime[index];
        if (line == 0) {
            activity.line1TimeText.setText(text);
            NewSwitch2Activity.setTimerIcon(flag, activity.line1TimeImage, text);
        } else if (line == 1) {
            activity.line2TimeText.setText(text);
            NewSwitch2Activity.setTimerIcon(flag, activity.line2TimeImage, text);
        }
    }
}
