/*
 * Moves the setup guide from step one to Tc1Guide2Activity and forwards the INTENT_NAME extra that
 * this activity was started with.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Tc1Guide1NextClickListener extends DelayedClickListener {
    final Tc1Guide1Activity activity;

    Tc1Guide1NextClickListener(Tc1Guide1Activity context) {
        activity = context;
    }

    @Override
    public final void doOnClick(View clickView) {
        Intent intent = new Intent();
        intent.setClass(activity, Tc1Guide2Activity.class);
        intent.putExtra("INTENT_NAME",
                activity.getIntent().getStringExtra("INTENT_NAME"));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.top_roll_down, R.anim.roll);
        // finish() removes step one from the back stack, so pressing back on step two does not
        // return to it.
        activity.finish();
    }
}
