/*
 * Connects a control on the home screen to the sliding menu. Each tap calls
 * M1HomeActivity.showMenu, even when the menu is already open.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HomeLoginClickListener extends DelayedClickListener {
    final M1HomeActivity activity;

    HomeLoginClickListener(M1HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // Opens the sliding menu; nothing is persisted here.
        activity.showMenu();
    }
}
