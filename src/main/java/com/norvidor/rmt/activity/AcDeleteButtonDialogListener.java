/*
 * Answers the delete confirmation for an air-conditioner button: only choice 0 removes the button
 * from the shared list and from the database for the device's MAC, then refreshes the adapter.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;

final class AcDeleteButtonDialogListener implements AlertDialogs.ButtonListener {
    final RmCustomAcActivity activity;
    final ButtonData button;

    AcDeleteButtonDialogListener(RmCustomAcActivity parent, ButtonData button) {
        activity = parent;
        this.button = button;
    }

    @Override
    public final void onClick(int which) {
        if (which == 0) {
            try {
                // The list is changed before the database call; a SQLException is only printed,
                // and the adapter refresh is then skipped.
                activity.buttons.remove(button);
                activity.buttonDao.deleteButtonById(activity.device.getDeviceMac(), button);
                activity.buttonAdapter.notifyDataSetChanged();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
