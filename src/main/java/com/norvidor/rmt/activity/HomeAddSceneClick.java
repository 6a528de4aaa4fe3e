package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Click handler on the home page. It opens AddSceneActivity through the activity's openActivity
 * helper.
 */
final class HomeAddSceneClick extends DelayedClickListener {
    final HomePageActivity activity;

    HomeAddSceneClick(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void doOnClick(View v) {
    	activity.openActivity(AddSceneActivity.class);
    }
}
