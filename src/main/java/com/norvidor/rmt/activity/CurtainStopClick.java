/*
 * Click handler on the curtain control screen that sends "curtain_stop" with value 0.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainStopClick extends DelayedClickListener {
    final RmCurtainControlActivity activity;

    CurtainStopClick(RmCurtainControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        RmCurtainControlActivity.sendControl(this.activity, "curtain_stop", 0);
    }
}
