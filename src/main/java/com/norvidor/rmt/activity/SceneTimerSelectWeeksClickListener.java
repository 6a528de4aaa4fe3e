/*
 * Opens A1SelectWeeksActivity under request code 2 with a roll-up transition. It passes the
 * timer's seven weekday values under the "INTENT_ADD_TIMER" extra.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SceneTimerSelectWeeksClickListener extends DelayedClickListener {
    final SceneTimerActivity activity;

    SceneTimerSelectWeeksClickListener(SceneTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Copies the first seven entries into a new array, so the extra holds a separate array.
        // weeks must have at least seven entries.
        int[] timerWeek = new int[7];
        for (int i = 0; i < 7; i++) {
            timerWeek[i] = activity.weeks[i];
        }
        Intent intent = new Intent();
        intent.putExtra("INTENT_ADD_TIMER", timerWeek);
        intent.setClass(activity, A1SelectWeeksActivity.class);
        activity.startActivityForResult(intent, 2);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

}
