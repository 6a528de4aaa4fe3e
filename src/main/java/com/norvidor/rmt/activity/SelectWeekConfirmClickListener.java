/*
 * Confirms the weekday choice by returning the activity's selectedDays array under
 * INTENT_ADD_TIMER with RESULT_OK, then leaving through the activity's back method.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SelectWeekConfirmClickListener extends DelayedClickListener {
    final M1SelectWeekActivity activity;

    SelectWeekConfirmClickListener(M1SelectWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ADD_TIMER", activity.selectedDays);
        // setResult reaches the caller only if it is called before the activity finishes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.back();
    }
}
