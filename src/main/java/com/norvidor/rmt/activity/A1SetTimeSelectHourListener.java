/*
 * Opens SelectHourActivity for a result on click. It passes the activity's action and the start
 * and end times exactly as their text views show them.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class A1SetTimeSelectHourListener extends DelayedClickListener {
    
    private final A1SetTimeActivity activity;
    
    A1SetTimeSelectHourListener(final A1SetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(final View v) {
        final Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", this.activity.action);
        intent.setClass(this.activity, SelectHourActivity.class);
        intent.putExtra("INTENT_START_TIME", this.activity.startTime.getText().toString());
        intent.putExtra("INTENT_END_TIME", this.activity.endTime.getText().toString());
        // Request code 1 tags this picker's reply when the result comes back to the activity.
        this.activity.startActivityForResult(intent, 1);
        // The roll animations replace the default transition, and this call has to follow
        // startActivityForResult directly to take effect.
        this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
