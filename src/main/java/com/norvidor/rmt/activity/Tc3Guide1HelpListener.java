/*
 * Opens WebActivity on the FAQ index page, passing the address under INTENT_URL and the localized
 * how_to_bye_pro_pp string under INTENT_ACTION; this activity stays underneath.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Tc3Guide1HelpListener extends DelayedClickListener {
    final Tc3Guide1Activity activity;

    Tc3Guide1HelpListener(Tc3Guide1Activity tc3Guide1Activity) {
        super();
        activity = tc3Guide1Activity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("INTENT_URL", "https://faq.vendor.example/home/index.php?type=index");
        intent.putExtra("INTENT_ACTION", activity.getString(R.string.how_to_bye_pro_pp));
        activity.startActivity(intent);
        // Sets the roll-down entry animation, which has to follow startActivity to apply to this
        // transition.
        activity.overridePendingTransition(R.anim.top_roll_down, R.anim.roll);
    }
}
