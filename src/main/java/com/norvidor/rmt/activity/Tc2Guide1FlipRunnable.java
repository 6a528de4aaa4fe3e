/*
 * Runs on the UI thread each time Tc2Guide1FlipTask fires, swapping configGuideView between the
 * two guide1 images and recording which one is shown in the activity's guideActive flag.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class Tc2Guide1FlipRunnable implements Runnable {
    final Tc2Guide1FlipTask task;

    Tc2Guide1FlipRunnable(Tc2Guide1FlipTask tc2Guide1FlipTask) {
        task = tc2Guide1FlipTask;
    }

    // Alternates between the two guide images on every tick.
    @Override
    public final void run() {
        // guideActive true means view2 is showing, so this tick restores view1 and clears the
        // flag.
        if (task.activity.guideActive) {
            task.activity.configGuideView.setImageResource(R.drawable.tc2_guide1_view1);
            task.activity.guideActive = false;
        } else {
            task.activity.configGuideView.setImageResource(R.drawable.tc2_guide1_view2);
            task.activity.guideActive = true;
        }
    }
}
