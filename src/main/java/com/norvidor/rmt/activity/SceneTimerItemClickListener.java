/*
 * Tapping a row in the scene timer list opens the timer editor on that timer, found by row
 * position in activity.timers.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;


final class SceneTimerItemClickListener implements AdapterView.OnItemClickListener {
    final SceneTimerListActivity activity;

    SceneTimerItemClickListener(SceneTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SceneTimerListActivity.openTimerEditor(activity, activity.timers.get(position));
    }

}
