/*
 * Click handler on the travel setting screen that sends "curtain_postion" with value 0.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainTravelSetZeroClick extends DelayedClickListener {
    final RmCurtainSetTravelActivity activity;

    CurtainTravelSetZeroClick(RmCurtainSetTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        RmCurtainSetTravelActivity.sendControl(this.activity, "curtain_postion", 0);
    }
}
