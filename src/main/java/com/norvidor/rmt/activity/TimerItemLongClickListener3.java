/*
 * A long press shows a delete confirmation dialog that carries the row position, which
 * DeleteTimerConfirmListener uses if the user confirms.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class TimerItemLongClickListener3 implements AdapterView.OnItemLongClickListener {

    TimerItemLongClickListener3(HonyarSlTimerListActivity honyarsltimerlistactivity) {
        activity = honyarsltimerlistactivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        AlertDialogs.showMessageRes(activity, R.string.delete_task_hint, new DeleteTimerConfirmListener(this, position));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    final HonyarSlTimerListActivity activity;
}
