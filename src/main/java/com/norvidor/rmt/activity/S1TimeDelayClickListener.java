/*
 * Click listener that opens S1DelaySetActivity with the current IFTTT info and waits for the reply
 * under request code 3. That code keeps this reply apart from the hour and weekday screens.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1TimeDelayClickListener
extends DelayedClickListener {
    final S1SelectTimeActivity activity;

    S1TimeDelayClickListener(S1SelectTimeActivity s1selecttimeactivity) {
        this.activity = s1selecttimeactivity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, S1DelaySetActivity.class);
        intent.putExtra("INTENT_ACTION", activity.iftttInfo);
        activity.startActivityForResult(intent, 3);
    }
}
