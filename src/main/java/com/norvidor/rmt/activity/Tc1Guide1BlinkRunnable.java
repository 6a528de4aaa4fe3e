/*
 * Swaps the guide picture between its two frames on each run, so repeated runs make it blink.
 * guideShown records which frame is showing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;

final class Tc1Guide1BlinkRunnable implements Runnable {
    final Tc1Guide1BlinkTask owner;
    Tc1Guide1BlinkRunnable(Tc1Guide1BlinkTask task) {
        owner = task;
    }
    
    @Override
    public final void run() {
        // guideShown true means frame 2 is up, so frame 1 goes in next.
        if (owner.activity.guideShown) {
            owner.activity.configGuideView.setImageResource(R.drawable.tc_guide1_view1);
            owner.activity.guideShown = false;
        } else {
            owner.activity.configGuideView.setImageResource(R.drawable.tc_guide1_view2);
            owner.activity.guideShown = true;
        }
    }
}
