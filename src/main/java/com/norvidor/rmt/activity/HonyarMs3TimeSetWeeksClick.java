/*
 * Opens A1SelectWeeksActivity with the activity's weeks value as the INTENT_ADD_TIMER extra, using
 * request code 2. The reply therefore reaches the time-set activity's onActivityResult under code
 * 2, and the screen rolls in with the roll_up and roll animations.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class HonyarMs3TimeSetWeeksClick extends DelayedClickListener {
    final HonyarMs3TimeSetActivity activity;

    HonyarMs3TimeSetWeeksClick(HonyarMs3TimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ADD_TIMER", activity.weeks);
        intent.setClass(activity, A1SelectWeeksActivity.class);
        activity.startActivityForResult(intent, 2);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
