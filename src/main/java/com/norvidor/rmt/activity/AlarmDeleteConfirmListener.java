/*
 * Confirm handler for the alarm delete dialog. On button 0 it removes the long-pressed entry from
 * a copy of the alarm list and hands the copy to saveAlarms.
 */
package com.norvidor.rmt.activity;

import java.util.ArrayList;
import java.util.List;

import com.norvidor.rmt.view.AlertDialogs;

final class AlarmDeleteConfirmListener implements AlertDialogs.ButtonListener {
    final int position;
    final AlarmItemLongClickListener outer;

    AlarmDeleteConfirmListener(AlarmItemLongClickListener listener, int position) {
        this.outer = listener;
        this.position = position;
    }

    @Override
    public final void onClick(int which) {
        // Any other button index leaves the list as it is.
        if (which == 0) {
            // Only the copy is edited, so the activity's own list is not touched here.
            List alarms = new ArrayList<>();
            alarms.addAll(this.outer.activity.alarms);
            alarms.remove(this.position);
            this.outer.activity.saveAlarms(alarms);
        }
    }
}
