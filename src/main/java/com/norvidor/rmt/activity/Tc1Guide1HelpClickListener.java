/*
 * Opens WebActivity on a help page. The page address goes in INTENT_URL and the how_get_rm2 string
 * in INTENT_ACTION, and the screen opens with the top_roll_down/roll transition.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Tc1Guide1HelpClickListener extends DelayedClickListener {
    final Tc1Guide1Activity activity;

    Tc1Guide1HelpClickListener(Tc1Guide1Activity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("INTENT_URL", "https://faq.example/home/index.php?type=index");
        // The INTENT_ACTION text is read from resources at click time, so it follows the current
        // locale.
        intent.putExtra("INTENT_ACTION", activity.getString(R.string.how_get_rm2));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.top_roll_down, R.anim.roll);
    }
}
