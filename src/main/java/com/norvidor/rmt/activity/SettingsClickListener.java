/*
 * A click opens the common settings screen from HonyarSlActivity.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SettingsClickListener extends DelayedClickListener {
    final HonyarSlActivity activity;

    SettingsClickListener(HonyarSlActivity honyarslactivity) {
        activity = honyarslactivity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonSettingActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition must come right after startActivity for the roll-up enter and
        // roll exit animations to apply to this transition.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
