/*
 * Sends the curtain_postion command with value 100 through the control screen on click; the close
 * handler uses 0 for the same key.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class RmCurtainOpenClick extends DelayedClickListener {
    final SelectRmCurtainControlActivity activity;

    RmCurtainOpenClick(SelectRmCurtainControlActivity activity) {
        this.activity = activity;
    }

    public final void doOnClick(View view) {
        SelectRmCurtainControlActivity.selectCurtainCommand(activity, "curtain_postion", 100);
    }
}
