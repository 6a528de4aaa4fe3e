/*
 * Click handler on the curtain control screen that sends the command "curtain_best_postion" with
 * value 0 through RmCurtainControlActivity.sendControl.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainBestPositionClick extends DelayedClickListener {
    final RmCurtainControlActivity activity;

    CurtainBestPositionClick(RmCurtainControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        RmCurtainControlActivity.sendControl(this.activity, "curtain_best_postion", 0);
    }
}
