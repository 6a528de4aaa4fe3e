/*
 * Opens the week picker with the currently chosen weeks and slides it in with the roll animations.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class AddTimerWeekClickListener extends DelayedClickListener {

    final RmAddTimerTaskActivity activity;

    AddTimerWeekClickListener(RmAddTimerTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ADD_TIMER", activity.weeks);
        intent.setClass(activity, A1SelectWeeksActivity.class);
        // Request code 2 identifies this request when the chosen weeks come back to the activity.
        activity.startActivityForResult(intent, 2);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
