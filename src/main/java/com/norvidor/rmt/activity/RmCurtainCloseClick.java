/*
 * Sends the curtain_postion command with value 0 through the control screen on click; the open
 * handler sends 100 for the same key.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class RmCurtainCloseClick extends DelayedClickListener {
    final SelectRmCurtainControlActivity activity;

    RmCurtainCloseClick(SelectRmCurtainControlActivity activity) {
        this.activity = activity;
    }

    public final void doOnClick(View view) {
        SelectRmCurtainControlActivity.selectCurtainCommand(activity, "curtain_postion", 0);
    }
}
