/*
 * Opens the template list's more menu on tap; the listeners that open other screens hide it again.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class TempListToggleClickListener extends DelayedClickListener {
    final RmTempListActivity activity;

    TempListToggleClickListener(RmTempListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // A menu that is visible, or only invisible, is left unchanged.
        if (activity.moreLayout.getVisibility() == View.GONE) {
            activity.moreLayout.setVisibility(View.VISIBLE);
        }
    }
}
