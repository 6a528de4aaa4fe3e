/*
 * Throttled click handler that opens the in-app web page with a help address chosen by the device
 * language.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class WifiConfigHelpClickListener extends DelayedClickListener {

    final WifiConfigActivity activity;

    WifiConfigHelpClickListener(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        // Chinese locales get one FAQ page and every other language gets the other; the address is
        // passed in the INTENT_URL extra for WebActivity.
        boolean isChinese = AppHelper.isChinese(activity);
        if (isChinese) {
            intent.putExtra("INTENT_URL", "https://faq.vendor.example/home/help_oem/Neutral_FAQ.html");
        } else {
            intent.putExtra("INTENT_URL", "https://faq.vendor.example/home/help_oem/index.html");
        }
        activity.startActivity(intent);
        // Must follow startActivity to replace the default transition with the roll-down entry
        // animation.
        activity.overridePendingTransition(R.anim.top_roll_down, R.anim.roll);
    }
}
