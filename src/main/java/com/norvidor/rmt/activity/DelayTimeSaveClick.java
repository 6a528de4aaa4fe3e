/*
 * Forwards each delayed click to SpMiniV2DelayTimeEditActivity.saveDelayTask for this listener's
 * activity, with no checks of its own.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DelayTimeSaveClick extends DelayedClickListener {
    final SpMiniV2DelayTimeEditActivity activity;
    
    DelayTimeSaveClick(SpMiniV2DelayTimeEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        SpMiniV2DelayTimeEditActivity.saveDelayTask(activity);

    }
}
