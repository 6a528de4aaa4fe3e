package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Hands the click to openRmDevice on the home page activity.
 */
final class HomeSceneListClick extends DelayedClickListener {
    final HomePageActivity activity;

    HomeSceneListClick(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.openRmDevice();
    }
}
