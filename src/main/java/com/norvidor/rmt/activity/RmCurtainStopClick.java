/*
 * Sends the curtain_stop command through the control screen on click, passing 0 as its value, as
 * the close button does for position.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class RmCurtainStopClick extends DelayedClickListener {
    final SelectRmCurtainControlActivity activity;

    RmCurtainStopClick(SelectRmCurtainControlActivity activity) {
        this.activity = activity;
    }

    public final void doOnClick(View view) {
        SelectRmCurtainControlActivity.selectCurtainCommand(activity, "curtain_stop", 0);
    }
}
