/*
 * Hides the TV remote screen's moreLayout on click. ShowTvBarClickListener makes the same layout
 * visible again.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.DelayedClickListener;

final class HideTvBarClickListener extends DelayedClickListener {
    final RmTvActivity activity;

    HideTvBarClickListener(RmTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(android.view.View view) {
        activity.moreLayout.setVisibility(android.view.View.GONE);
    }
}
