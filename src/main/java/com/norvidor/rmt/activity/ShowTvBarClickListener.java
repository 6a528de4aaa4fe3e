/*
 * Shows the TV remote screen's moreLayout on click. HideTvBarClickListener sets it back to gone.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.DelayedClickListener;

final class ShowTvBarClickListener extends DelayedClickListener {
    final RmTvActivity activity;

    ShowTvBarClickListener(RmTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(android.view.View view) {
        activity.moreLayout.setVisibility(android.view.View.VISIBLE);
    }
}
