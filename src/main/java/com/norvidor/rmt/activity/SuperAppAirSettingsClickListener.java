/*
 * Opens the shared CommonSettingActivity from the SuperAppAir screen, with roll_up as the enter
 * animation and roll as the exit animation.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SuperAppAirSettingsClickListener extends DelayedClickListener {
    final SuperAppAirActivity activity;
    
    SuperAppAirSettingsClickListener(SuperAppAirActivity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonSettingActivity.class);
        // The current activity is not finished, so pressing back from settings returns to this
        // screen.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
