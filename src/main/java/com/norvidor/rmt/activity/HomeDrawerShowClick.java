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
        // Only reveals homeFragment; a click while it is already visible leaves it as it is.
        if (activity.homeFragment.getVisibility() == View.GONE) {
        	activity.homeFragment.setVisibility(View.VISIBLE);
        }
    }
}
