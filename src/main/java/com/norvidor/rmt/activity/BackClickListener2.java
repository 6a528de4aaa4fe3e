/*
 * Implements View.OnClickListener directly, unlike the DelayedClickListener subclasses here, and
 * hands each tap to the activity's back().
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
    final PlcHomeActivity activity;

    BackClickListener2(PlcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.back();
    }
}
