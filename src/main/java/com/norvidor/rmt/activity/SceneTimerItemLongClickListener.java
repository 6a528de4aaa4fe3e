/*
 * Long-pressing a row opens the delete dialog for that timer, taken from activity.timers by
 * position.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;


final class SceneTimerItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SceneTimerListActivity activity;

    SceneTimerItemLongClickListener(SceneTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        SceneTimerListActivity.showDeleteDialog(activity, activity.timers.get(position));
        // Returning true consumes the long press.
        return true;
    }

}
