/*
 * Opens S1SettingActivity from the home overflow menu and then hides the overflow layout, so it is
 * closed when the user comes back.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HomeSettingClick extends DelayedClickListener {

    final S1HomeActivity activity;

    HomeSettingClick(S1HomeActivity s1HomeActivity) {
        activity = s1HomeActivity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, S1SettingActivity.class);
        activity.startActivity(intent);
        activity.s1MoreLayout.setVisibility(View.GONE);
    }
}
