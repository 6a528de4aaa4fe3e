/*
 * Opens the week picker only while the timer switch is checked. It passes the current weeks with
 * the same extra key and request code 2 as the add-timer screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SetTimeWeekClickListener extends DelayedClickListener {

    final A1SetTimeActivity activity;

    SetTimeWeekClickListener(A1SetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // When the switch is off the click is ignored, so the weeks cannot be changed for a
        // disabled timer.
        if (activity.timeEnable.isChecked()) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_ADD_TIMER", activity.weeks);
            intent.setClass(activity, A1SelectWeeksActivity.class);
            activity.startActivityForResult(intent, 2);
            activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        }
    }
}
