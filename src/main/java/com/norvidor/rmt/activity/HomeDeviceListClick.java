package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Click handler on the home page. It opens DeviceListActivity through the activity's openActivity
 * helper.
 */
final class HomeDeviceListClick extends DelayedClickListener {
    final HomePageActivity activity;

    HomeDeviceListClick(HomePageActivity homefragmentactivity) {
        this.activity = homefragmentactivity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.openActivity(DeviceListActivity.class);
    }
}
