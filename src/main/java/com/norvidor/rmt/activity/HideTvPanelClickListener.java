/*
 * Hides the TV remote screen's numLayout on click. ShowTvPanelClickListener makes the same layout
 * visible again.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.DelayedClickListener;

final class HideTvPanelClickListener extends DelayedClickListener {
    final RmTvActivity activity;

    HideTvPanelClickListener(RmTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(android.view.View view) {
        activity.numLayout.setVisibility(android.view.View.GONE);
    }
}
