/*
 * Long-press handler for the alarm list. It shows the delete-confirmation message and passes the
 * pressed position to AlarmDeleteConfirmListener, which performs the removal.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class AlarmItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final M1AlarmListActivity activity;

    AlarmItemLongClickListener(M1AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        AlertDialogs.showMessageRes(this.activity, R.string.delete_task_hint, new AlarmDeleteConfirmListener(this, position));
        // Returning true marks the long press as consumed, so no ordinary item click follows it.
        return true;
    }
}
