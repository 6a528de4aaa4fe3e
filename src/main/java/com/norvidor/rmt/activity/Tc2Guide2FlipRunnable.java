/*
 * Runs on the UI thread for each Tc2Guide2FlipTask tick, swapping configGuideView between the two
 * guide2 images and keeping the shown state in animRunning.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class Tc2Guide2FlipRunnable implements Runnable {

    final Tc2Guide2FlipTask task;

    Tc2Guide2FlipRunnable(Tc2Guide2FlipTask tc2Guide2FlipTask) {
        task = tc2Guide2FlipTask;
    }

    // Alternates between the two guide images on every tick.
    @Override
    public final void run() {
        // animRunning true means view2 is showing, so this tick puts back view1 and clears the
        // flag.
        if (task.activity.animRunning) {
            task.activity.configGuideView.setImageResource(R.drawable.tc2_guide2_view1);
            task.activity.animRunning = false;
        } else {
            task.activity.configGuideView.setImageResource(R.drawable.tc2_guide2_view2);
            task.activity.animRunning = true;
        }
    }
}
