/*
 * Runs on the UI thread for each Tc3Guide2FlipTask tick, swapping guideImage between the tc2
 * guide2 images and keeping the shown state in animRunning.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class Tc3Guide2FlipRunnable implements Runnable {
    final Tc3Guide2FlipTask task;

    Tc3Guide2FlipRunnable(Tc3Guide2FlipTask tc3Guide2FlipTask) {
        task = tc3Guide2FlipTask;
    }

    // Alternates between the two guide images on every tick.
    @Override
    public final void run() {
        // animRunning true means view2 is showing, so view1 comes next and the flag is cleared.
        if (task.activity.animRunning) {
            task.activity.guideImage.setImageResource(R.drawable.tc2_guide2_view1);
            task.activity.animRunning = false;
        } else {
            task.activity.guideImage.setImageResource(R.drawable.tc2_guide2_view2);
            task.activity.animRunning = true;
        }
    }
}
