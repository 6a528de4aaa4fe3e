/*
 * Click handler on the home page title that opens the left sliding menu by calling the activity's
 * showMenu.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HomePageRefreshClick extends DelayedClickListener {
    final HomePageActivity activity;

    HomePageRefreshClick(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void doOnClick(View v) {
    	// Opens the left sliding menu.
    	activity.showMenu();
    }
}
