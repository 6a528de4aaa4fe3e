package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

/**
 * Drives the guide picture for Tc1Guide2: each run swaps the image and flips the flag that records
 * which one is showing.
 */
final class Tc1Guide2FlipRunnable implements Runnable {

    final Tc1Guide2BlinkTask task;

    Tc1Guide2FlipRunnable(Tc1Guide2BlinkTask tc1Guide2BlinkTask) {
        task = tc1Guide2BlinkTask;
    }

    // Alternates between the two guide images on every tick.
    @Override
    public final void run() {
        // animating is true right after view2 was set, so the next tick goes back to view1.
        if (task.activity.animating) {
            task.activity.configGuideView.setImageResource(R.drawable.tc_guide2_view1);
            task.activity.animating = false;
        } else {
            task.activity.configGuideView.setImageResource(R.drawable.tc_guide2_view2);
            task.activity.animating = true;
        }
    }
}
