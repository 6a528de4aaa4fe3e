/*
 * Opens A1SelectWeeksActivity with the activity's current selectedWeeks under the key
 * INTENT_ADD_TIMER, and applies the roll_up and roll animations.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SelectWeeksClickListener extends DelayedClickListener {
    final Sp2TimeEditActivity activity;

    SelectWeeksClickListener(final Sp2TimeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        Intent editIntent = new Intent();
        editIntent.putExtra("INTENT_ADD_TIMER", activity.selectedWeeks);
        editIntent.setClass(activity, A1SelectWeeksActivity.class);
        // The reply comes back to the activity's onActivityResult with request code 2.
        activity.startActivityForResult(editIntent, 2);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
