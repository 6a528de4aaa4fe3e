/*
 * Opens the common settings screen from the curtain screen using the roll animations.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;

final class DooyaCurtainSettingsClick extends com.norvidor.rmt.view.DelayedClickListener {
    final DooyaCurtainActivity activity;

    DooyaCurtainSettingsClick(final DooyaCurtainActivity dooyaCurtainActivity) {
        super();
        this.activity = dooyaCurtainActivity;
    }

    @Override
    public final void doOnClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(this.activity, CommonSettingActivity.class);
        this.activity.startActivity(intent);
        // Called after startActivity so that the transition applies to the activity just started.
        this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
