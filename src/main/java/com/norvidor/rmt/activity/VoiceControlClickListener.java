/*
 * Opens VoiceControlActivity from settings on each tap, using a plain explicit Intent with no
 * extras and no result expected.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

final class VoiceControlClickListener implements android.view.View.OnClickListener {
    final SettingActivity activity;

    VoiceControlClickListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, VoiceControlActivity.class);
        activity.startActivity(intent);
    }
}
