/*
 * Moves from the first to the second Tc3 guide step, forwarding the config and name extras and
 * finishing this activity so that Back skips it.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Tc3Guide1NextListener extends DelayedClickListener {
    final Tc3Guide1Activity activity;

    Tc3Guide1NextListener(Tc3Guide1Activity tc3Guide1Activity) {
        super();
        activity = tc3Guide1Activity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, Tc3Guide2Activity.class);
        // INTENT_CONFIG falls back to 1 when the launching intent lacks it, so the next step
        // always receives a value. A missing INTENT_NAME is passed on as null.
        intent.putExtra("INTENT_CONFIG", activity.getIntent().getIntExtra("INTENT_CONFIG", 1));
        intent.putExtra("INTENT_NAME", activity.getIntent().getStringExtra("INTENT_NAME"));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.top_roll_down, R.anim.roll);
        activity.finish();
    }
}
