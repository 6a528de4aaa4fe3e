/*
 * Click handler on the travel setting screen that sends "curtain_small_position" with value 2.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainTravelSetSmallPosition2Click extends DelayedClickListener {
    final RmCurtainSetTravelActivity activity;

    CurtainTravelSetSmallPosition2Click(RmCurtainSetTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        RmCurtainSetTravelActivity.sendControl(this.activity, "curtain_small_position", 2);
    }
}
