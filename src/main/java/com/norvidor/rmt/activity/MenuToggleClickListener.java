/*
 * Shows or hides the menu activity's more panel on each click.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MenuToggleClickListener extends DelayedClickListener {
    final RmMenuActivity activity;

    MenuToggleClickListener(RmMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Only GONE counts as hidden, so a panel that is VISIBLE or INVISIBLE is set to GONE.
        if (activity.moreLayout.getVisibility() == View.GONE) {
            activity.moreLayout.setVisibility(View.VISIBLE);
        } else {
            activity.moreLayout.setVisibility(View.GONE);
        }
    }
}
