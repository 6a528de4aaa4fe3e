/*
 * Opens WebActivity on the FAQ index page, passing the address under INTENT_URL and the localized
 * how_get_rm2 string under INTENT_ACTION; the guide activity stays open underneath, so Back
 * returns to it.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Tc2Guide1HelpListener extends DelayedClickListener {
    final Tc2Guide1Activity activity;

    Tc2Guide1HelpListener(Tc2Guide1Activity tc2Guide1Activity) {
        super();
        activity = tc2Guide1Activity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("INTENT_URL", "https://faq.vendor.example/home/index.php?type=index");
        intent.putExtra("INTENT_ACTION", activity.getString(R.string.how_get_rm2));
        activity.startActivity(intent);
        // Sets the roll-down entry animation; it has to come after startActivity to apply to this
        // transition.
        activity.overridePendingTransition(R.anim.top_roll_down, R.anim.roll);
    }
}
