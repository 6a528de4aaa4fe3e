package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HomeDrawerShowClick extends DelayedClickListener {
    final HomePageActivity activity;

    HomeDrawerShowClick(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void doOnClick(View v) {
        // Opens the right sliding menu with the device list.
        activity.showSecondaryMenu();
    }
}
