/*
 * Opens CommonSettingActivity from the dehumidifier screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class DeyeSettingsClickListener extends DelayedClickListener {

    final DeyeDehumidifierActivity activity;

    DeyeSettingsClickListener(final DeyeDehumidifierActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void doOnClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(activity.context, CommonSettingActivity.class);
        activity.startActivity(intent);
        // This call must come right after startActivity to replace the default transition: roll_up
        // animates the new screen in and roll animates the old one out.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
