/*
 * Opens WebActivity on a help page chosen by locale. When AppHelper.isChinese returns true the
 * Chinese FAQ page is used, and any other result selects the generic help index.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class Tc3Guide2HelpListener extends DelayedClickListener {
    final Tc3Guide2Activity activity;

    Tc3Guide2HelpListener(Tc3Guide2Activity tc3Guide2Activity) {
        super();
        activity = tc3Guide2Activity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        // No INTENT_ACTION extra is set on either branch, so WebActivity receives only the URL.
        // This activity stays open beneath it.
        if (AppHelper.isChinese(activity)) {
            intent.putExtra("INTENT_URL", "https://faq.vendor.example/home/help_oem/Neutral_FAQ.html");
        } else {
            intent.putExtra("INTENT_URL", "https://faq.vendor.example/home/help_oem/index.html");
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.top_roll_down, R.anim.roll);
    }
}
