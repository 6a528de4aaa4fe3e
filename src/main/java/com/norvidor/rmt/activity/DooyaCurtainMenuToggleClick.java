/*
 * Shows or hides the curtain screen's extra menu panel on each click.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class DooyaCurtainMenuToggleClick extends com.norvidor.rmt.view.DelayedClickListener {
    final DooyaCurtainActivity activity;

    DooyaCurtainMenuToggleClick(final DooyaCurtainActivity dooyaCurtainActivity) {
        super();
        this.activity = dooyaCurtainActivity;
    }

    @Override
    public final void doOnClick(final View v) {
        // Only VISIBLE counts as shown. A panel that is INVISIBLE or GONE becomes VISIBLE.
        if (this.activity.moreLayout.getVisibility() == View.VISIBLE) {
            this.activity.moreLayout.setVisibility(View.GONE);
            return;
        }
        this.activity.moreLayout.setVisibility(View.VISIBLE);
    }
}
