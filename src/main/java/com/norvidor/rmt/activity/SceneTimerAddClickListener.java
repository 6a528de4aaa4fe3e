/*
 * Opens the timer editor with null data for a new timer. If the scene already has 8 or more
 * timers, a limit toast is shown instead.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class SceneTimerAddClickListener extends DelayedClickListener {
    final SceneTimerListActivity activity;

    SceneTimerAddClickListener(SceneTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // With 7 timers the editor opens; at 8 it does not.
        if (activity.timers.size() < 8) {
            SceneTimerListActivity.openTimerEditor(activity, null);
        } else {
            AppHelper.showToastRes(activity, R.string.error_max_8_time_list);
        }
    }

}
