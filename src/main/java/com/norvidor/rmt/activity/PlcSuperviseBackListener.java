/*
 * Forwards each doOnClick call to the supervise activity's back(); unlike PlcRouterBackListener,
 * it goes through DelayedClickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PlcSuperviseBackListener extends DelayedClickListener {
    final PlcSuperviseActivity activity;

    PlcSuperviseBackListener(PlcSuperviseActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void doOnClick(View v) {
        activity.back();
    }
}
