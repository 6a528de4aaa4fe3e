/*
 * Opens RmSettingActivity from the template list's more menu and closes that menu.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class OpenSettingClickListener extends DelayedClickListener {
    final RmTempListActivity activity;

    OpenSettingClickListener(RmTempListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent rmSetting = new Intent();
        rmSetting.setClass(activity, RmSettingActivity.class);
        activity.startActivity(rmSetting);
        // The menu is hidden after the launch, so it is already closed when the user comes back.
        activity.moreLayout.setVisibility(View.GONE);
    }
}
