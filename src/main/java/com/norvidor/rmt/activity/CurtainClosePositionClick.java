/*
 * Click handler on the curtain control screen that sends "curtain_postion" with value 0.
 * CurtainFullPositionClick sends the same command with 100.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainClosePositionClick extends DelayedClickListener {
    final RmCurtainControlActivity activity;

    CurtainClosePositionClick(RmCurtainControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        RmCurtainControlActivity.sendControl(this.activity, "curtain_postion", 0);
    }
}
