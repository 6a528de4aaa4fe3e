/*
 * Passes a save click to Sp1TimerEditActivity.saveTimer, which does the work, through
 * DelayedClickListener's doOnClick hook.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class Sp1TimerEditSaveClickListener extends DelayedClickListener {
    final Sp1TimerEditActivity activity;

    Sp1TimerEditSaveClickListener(Sp1TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Sp1TimerEditActivity.saveTimer(activity);
    }
}
