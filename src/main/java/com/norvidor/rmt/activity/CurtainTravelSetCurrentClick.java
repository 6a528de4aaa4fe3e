/*
 * Click handler that sends the command string "curtain_set _position", exactly as written, with
 * the screen's type field as the value.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainTravelSetCurrentClick extends DelayedClickListener {
    final RmCurtainSetTravelActivity activity;

    CurtainTravelSetCurrentClick(RmCurtainSetTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        RmCurtainSetTravelActivity.sendControl(this.activity, "curtain_set _position", this.activity.type);
    }
}
