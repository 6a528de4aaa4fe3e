/*
 * Click listener that opens SelectHourActivity with the start and end times as shown on screen. It
 * waits for the chosen times under request code 1.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class S1TimeSelectHourClickListener extends DelayedClickListener {
    final S1SelectTimeActivity activity;

    S1TimeSelectHourClickListener(S1SelectTimeActivity s1selecttimeactivity) {
        this.activity = s1selecttimeactivity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectHourActivity.class);
        intent.putExtra("INTENT_START_TIME",
                activity.startTimeView.getText().toString());
        intent.putExtra("INTENT_END_TIME", activity.endTimeView
                .getText().toString());
        activity.startActivityForResult(intent, 1);
        // Called right after startActivity, overridePendingTransition uses roll_up for the
        // incoming screen and roll for the outgoing one.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
