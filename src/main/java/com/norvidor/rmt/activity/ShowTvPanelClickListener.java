/*
 * Shows the TV remote screen's numLayout on click. HideTvPanelClickListener sets the same layout
 * back to gone.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.DelayedClickListener;

final class ShowTvPanelClickListener extends DelayedClickListener {
    final RmTvActivity activity;

    ShowTvPanelClickListener(RmTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(android.view.View view) {
        activity.numLayout.setVisibility(android.view.View.VISIBLE);
    }
}
