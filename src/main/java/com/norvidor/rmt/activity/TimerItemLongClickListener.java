/*
 * Long-pressing any timer row puts the list screen into delete mode. Returning true consumes the
 * press, so no item click follows.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class TimerItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final RmTimerListActivity activity;

    TimerItemLongClickListener(RmTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        RmTimerListActivity.enterDeleteMode(activity);
        return true;
    }
}
