/*
 * Click handler on the lightmates screen that opens CommonSettingActivity with an explicit intent
 * and applies the roll_up and roll transition.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SettingsOpenClick extends DelayedClickListener {
    final LightmatesActivity activity;

    SettingsOpenClick(LightmatesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, CommonSettingActivity.class);
        this.activity.startActivity(intent);
        // Called right after startActivity so the animation applies to that launch.
        this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
