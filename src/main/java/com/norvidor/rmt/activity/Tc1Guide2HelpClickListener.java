/*
 * Opens WebActivity on an FAQ page chosen by language and animates it in with top_roll_down/roll.
 * Unlike the step one help, no INTENT_ACTION extra is passed.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class Tc1Guide2HelpClickListener extends DelayedClickListener {
    final Tc1Guide2Activity activity;

    Tc1Guide2HelpClickListener(Tc1Guide2Activity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        // AppHelper.isChinese selects between the two page addresses, and any other language gets
        // the second one.
        if (AppHelper.isChinese(activity)) {
            intent.putExtra("INTENT_URL", "https://faq.example/home/help_oem/Neutral_FAQ.html");
        } else {
            intent.putExtra("INTENT_URL", "https://faq.example/home/help_oem/index.html");
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.top_roll_down, R.anim.roll);
    }
}
