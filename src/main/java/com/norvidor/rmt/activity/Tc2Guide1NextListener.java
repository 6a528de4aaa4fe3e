/*
 * Moves from the first to the second Tc2 guide step, carrying the name extra forward and finishing
 * this activity so that Back skips it.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Tc2Guide1NextListener extends DelayedClickListener {
    final Tc2Guide1Activity activity;

    Tc2Guide1NextListener(Tc2Guide1Activity tc2Guide1Activity) {
        super();
        activity = tc2Guide1Activity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, Tc2Guide2Activity.class);
        // If the launching intent has no INTENT_NAME, null is forwarded as it is.
        intent.putExtra("INTENT_NAME", activity.getIntent().getStringExtra("INTENT_NAME"));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.top_roll_down, R.anim.roll);
        activity.finish();
    }
}
