/*
 * Tab click that turns smart config off and marks the old-device tab as active, showing its arrow
 * and white text while the new-device tab is dimmed to light gray; WifiConfigTabShowClickListener
 * does the reverse.
 */
package com.norvidor.rmt.activity;

import android.graphics.Color;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class WifiConfigTabHideClickListener extends DelayedClickListener {
    final WifiConfigActivity activity;

    WifiConfigTabHideClickListener(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        activity.useSmartConfig = false;
        activity.newDeviceArrow.setVisibility(View.INVISIBLE);
        activity.oldDeviceArrow.setVisibility(View.VISIBLE);
        activity.newDeviceText.setTextColor(Color.LTGRAY);
        activity.oldDeviceText.setTextColor(Color.WHITE);
    }
}
