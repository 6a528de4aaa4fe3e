/*
 * Save button of the timer editor; each click hands the activity to
 * HonyarSlTimerEditActivity.saveTimer.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HonyarSlTimerSaveClickListener extends DelayedClickListener {

    HonyarSlTimerSaveClickListener(HonyarSlTimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        HonyarSlTimerEditActivity.saveTimer(activity);
    }

    final HonyarSlTimerEditActivity activity;
}
