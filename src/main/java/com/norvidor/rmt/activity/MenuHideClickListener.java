/*
 * Hides the more menu of the menu activity; when a codeHelper is present it first calls
 * openEditor(false) on it.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class MenuHideClickListener extends DelayedClickListener {
    final RmMenuActivity activity;

    MenuHideClickListener(RmMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // A null codeHelper only skips the openEditor call; the menu is hidden in both branches.
        if (activity.codeHelper == null) {
            activity.moreLayout.setVisibility(View.GONE);
        } else {
            activity.codeHelper.openEditor(false);
            activity.moreLayout.setVisibility(View.GONE);
        }
    }
}
