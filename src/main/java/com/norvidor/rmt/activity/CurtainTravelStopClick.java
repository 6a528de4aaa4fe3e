/*
 * Click handler on the travel setting screen that sends "curtain_stop" with value 0.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainTravelStopClick extends DelayedClickListener {
    final RmCurtainSetTravelActivity activity;

    CurtainTravelStopClick(RmCurtainSetTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        RmCurtainSetTravelActivity.sendControl(this.activity, "curtain_stop", 0);
    }
}
