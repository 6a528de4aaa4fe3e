/*
 * Opens the weekday selection screen for the timer being edited, passing the activity's current
 * weeks value under "INTENT_ADD_TIMER".
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class WeekSelectClickListener2 extends DelayedClickListener {

    WeekSelectClickListener2(HonyarSlTimerEditActivity honyarsltimereditactivity) {
        activity = honyarsltimereditactivity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ADD_TIMER", activity.weeks);
        intent.setClass(activity, com.norvidor.rmt.activity.A1SelectWeeksActivity.class);
        // Request code 2 lets the editor tell this screen's result apart when it returns.
        activity.startActivityForResult(intent, 2);
        // Must follow startActivityForResult to replace the default transition with the roll
        // animations.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    final HonyarSlTimerEditActivity activity;
}
