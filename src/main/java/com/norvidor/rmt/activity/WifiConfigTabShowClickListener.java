/*
 * Tab click that turns smart config on and marks the new-device tab as active, showing its arrow
 * and white text while the old-device tab is dimmed to light gray; WifiConfigTabHideClickListener
 * does the reverse.
 */
package com.norvidor.rmt.activity;

import android.graphics.Color;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class WifiConfigTabShowClickListener extends DelayedClickListener {
    final WifiConfigActivity activity;

    WifiConfigTabShowClickListener(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        activity.useSmartConfig = true;
        activity.newDeviceArrow.setVisibility(View.VISIBLE);
        activity.oldDeviceArrow.setVisibility(View.INVISIBLE);
        activity.newDeviceText.setTextColor(Color.WHITE);
        activity.oldDeviceText.setTextColor(Color.LTGRAY);
    }
}
