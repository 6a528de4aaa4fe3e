/*
 * Opens A1SelectWeeksActivity for a result and passes the editor's current weeks value under
 * INTENT_ADD_TIMER. It uses the roll_up and roll transition animations.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Sp1TimerEditWeeksClickListener extends DelayedClickListener {
    final Sp1TimerEditActivity activity;

    Sp1TimerEditWeeksClickListener(Sp1TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ADD_TIMER", activity.weeks);
        intent.setClass(activity, A1SelectWeeksActivity.class);
        // Any result comes back through the activity's onActivityResult carrying request code 2,
        // so that code must match there.
        activity.startActivityForResult(intent, 2);
        // Called right after starting the activity so that the animations apply to that
        // transition.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
