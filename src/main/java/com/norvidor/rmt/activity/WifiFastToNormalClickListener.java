/*
 * Throttled button that opens the normal Wi-Fi config screen from fast config, with
 * INTENT_FAST_TO_NOMAL_CONFIG set to true and a roll-up transition.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class WifiFastToNormalClickListener extends DelayedClickListener {

    final WifiFastConfigActivity activity;

    WifiFastToNormalClickListener(final WifiFastConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        final Intent intent = new Intent();
        intent.putExtra("INTENT_FAST_TO_NOMAL_CONFIG", true);
        intent.setClass(activity, WifiConfigActivity.class);
        // Unlike the redirect task, this handler does not finish the fast screen, so back returns
        // to it.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
