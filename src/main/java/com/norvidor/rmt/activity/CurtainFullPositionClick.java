/*
 * Click handler on the curtain control screen that sends "curtain_postion" with value 100.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainFullPositionClick extends DelayedClickListener {
    final RmCurtainControlActivity activity;

    CurtainFullPositionClick(RmCurtainControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        RmCurtainControlActivity.sendControl(this.activity, "curtain_postion", 100);
    }
}
