/*
 * Runs on the UI thread for each Tc3Guide1FlipTask tick, swapping guideView between the tc2 guide1
 * images and keeping the shown state in timerRunning.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class Tc3Guide1FlipRunnable implements Runnable {
    final Tc3Guide1FlipTask task;

    Tc3Guide1FlipRunnable(Tc3Guide1FlipTask tc3Guide1FlipTask) {
        task = tc3Guide1FlipTask;
    }

    // Alternates between the two guide images on every tick.
    @Override
    public final void run() {
        // timerRunning true means view2 is showing, so view1 comes next.
        if (task.activity.timerRunning) {
            task.activity.guideView.setImageResource(R.drawable.tc2_guide1_view1);
            task.activity.timerRunning = false;
        } else {
            task.activity.guideView.setImageResource(R.drawable.tc2_guide1_view2);
            task.activity.timerRunning = true;
        }
    }
}
