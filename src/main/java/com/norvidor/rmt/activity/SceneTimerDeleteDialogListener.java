/*
 * Handles the delete confirmation for one scene timer. Button id 0 deletes the row by id, removes
 * that same object from the activity's list and refreshes the adapter; any other id does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.dao.SceneTimerDao;
import com.norvidor.rmt.db.data.SceneTimerData;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;

final class SceneTimerDeleteDialogListener implements AlertDialogs.ButtonListener {
    final SceneTimerListActivity activity;
    final SceneTimerData         data;

    SceneTimerDeleteDialogListener(SceneTimerListActivity activity, SceneTimerData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(int id) {
        switch (id) {
        case 0:
            try {
                new SceneTimerDao(activity.getHelper()).deleteById(data.getId());
                // The list changes only after the database delete returns; if the delete throws,
                // the list and screen stay as they were.
                activity.timers.remove(data);
                activity.adapter.notifyDataSetChanged();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            break;
        default:
            break;
        }
    }

}
