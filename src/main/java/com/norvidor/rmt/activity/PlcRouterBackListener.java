/*
 * Calls the activity's back() on every click, as a plain View.OnClickListener rather than a
 * DelayedClickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class PlcRouterBackListener implements View.OnClickListener {

    final PlcRouterInfoActivity activity;

    PlcRouterBackListener(PlcRouterInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        activity.back();
    }
}
