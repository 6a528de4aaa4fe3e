/*
 * Starts the supervise flow only from state -1, moving it to 0 and running the first step; clicks
 * in any other state are ignored.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PlcSuperviseStartListener extends DelayedClickListener {

    final PlcSuperviseActivity activity;

    PlcSuperviseStartListener(PlcSuperviseActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void doOnClick(View v) {
        if (activity.state == -1) {
            activity.state = 0;
            activity.runCurrentStep();
        }
    }
}
