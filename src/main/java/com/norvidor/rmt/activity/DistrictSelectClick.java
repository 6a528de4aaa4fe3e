/*
 * Opens SelectDistrictActivity from settings and tags the launch with the int extra INTENT_ACTION
 * set to 1; the work sits in doOnClick, the DelayedClickListener hook.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DistrictSelectClick extends DelayedClickListener {
    final SettingActivity activity;

    DistrictSelectClick(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        android.content.Intent intent = new android.content.Intent();
        intent.setClass(activity, com.norvidor.rmt.activity.SelectDistrictActivity.class);
        intent.putExtra("INTENT_ACTION", 1);
        activity.startActivity(intent);
    }
}
