/*
 * Opens A1SelectWeeksActivity with the activity's weeks under the "INTENT_ADD_TIMER" extra, using
 * the roll_up and roll animations. The result is requested with request code 2.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class WeekSelectClickListener extends DelayedClickListener {
    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ADD_TIMER", activity.weeks);
        intent.setClass(activity, A1SelectWeeksActivity.class);
        // The answer comes back to the activity's onActivityResult under request code 2.
        activity.startActivityForResult(intent, 2);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
    
    WeekSelectClickListener(SpMiniTimeTaskEditActivity spminitasktimeeditactivity) {
        activity = spminitasktimeeditactivity;
    }
    
    final SpMiniTimeTaskEditActivity activity;
}
