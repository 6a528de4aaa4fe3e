/*
 * Close button for the curtain screen: sends control command code 3 with position 0.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class DooyaCurtainCloseClick extends com.norvidor.rmt.view.DelayedClickListener {
    final DooyaCurtainActivity activity;

    DooyaCurtainCloseClick(final DooyaCurtainActivity dooyaCurtainActivity) {
        super();
        this.activity = dooyaCurtainActivity;
    }

    @Override
    public final void doOnClick(final View v) {
        // The position argument is 0 because this is a fixed command, not a position move.
        DooyaCurtainActivity.sendData(this.activity, this.activity.dataParser.dooyaControl(3, 0));
    }
}
