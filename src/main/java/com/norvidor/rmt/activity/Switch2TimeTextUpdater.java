package com.norvidor.rmt.activity;

/**
 * Shows one line's countdown text and timer icon. Index 0 or 1 picks the line; other values change
 * nothing.
 */
final class Switch2TimeTextUpdater implements Runnable {
    final NewSwitch2Activity activity;
    final int index;
    final String statusTexts[];

    Switch2TimeTextUpdater(NewSwitch2Activity ms2activity, int i, String as[]) {
        activity = ms2activity;
        index = i;
        statusTexts = as;
    }

    @Override
    public final void run() {
        int i = index;
        String s = statusTexts[index];
        // The flag is read when this runs, not when it was posted.
        boolean flag = activity.hasEnabledTime[index];
        if (i == 0) {
            activity.line1TimeText.setText(s);
            NewSwitch2Activity.setTimerIcon(flag, activity.line1TimeImage, s);
        } else if (i == 1) {
            activity.line2TimeText.setText(s);
            NewSwitch2Activity.setTimerIcon(flag, activity.line2TimeImage, s);
        }
    }
}
