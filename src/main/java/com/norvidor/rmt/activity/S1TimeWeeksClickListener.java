/*
 * Click listener that opens A1SelectWeeksActivity with the current weekFlags under request code 2.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class S1TimeWeeksClickListener extends DelayedClickListener {
    final S1SelectTimeActivity activity;

    S1TimeWeeksClickListener(S1SelectTimeActivity s1selecttimeactivity) {
        this.activity = s1selecttimeactivity;
    }

    @Override
    public final void doOnClick(View v) {
        // With the checkbox cleared the click is ignored, so weekdays can only be picked while the
        // timer is enabled.
        if (activity.enableCheckBox.isChecked()) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_ADD_TIMER", activity.weekFlags);
            intent.setClass(activity, A1SelectWeeksActivity.class);
            activity.startActivityForResult(intent, 2);
            activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        }
    }
}
