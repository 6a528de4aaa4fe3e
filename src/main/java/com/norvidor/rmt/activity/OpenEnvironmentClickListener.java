/*
 * Opens the environment-setting screen for the rule being edited. It passes the activity's ifttt
 * value under the "INTENT_ACTION" extra key, and the receiving screen has to read it under that
 * same key.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class OpenEnvironmentClickListener extends DelayedClickListener {

    final A1AddIFTTTActivity activity;

    OpenEnvironmentClickListener(final A1AddIFTTTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View view) {
        final Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", activity.ifttt);
        intent.setClass(activity, A1SetEnvironmentActivity.class);
        activity.startActivity(intent);
        // This call must come right after startActivity for the roll animations to replace the
        // default transition.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

}
