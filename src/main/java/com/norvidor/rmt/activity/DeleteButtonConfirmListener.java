/*
 * Handles the delete confirmation for a custom remote button: choice 0 deletes the button from the
 * database for the device's MAC, then from the list, then refreshes the grid.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;

final class DeleteButtonConfirmListener implements AlertDialogs.ButtonListener {
    final RmCustom1Actity activity;
    final ButtonData button;

    DeleteButtonConfirmListener(RmCustom1Actity parent, ButtonData button) {
        activity = parent;
        this.button = button;
    }

    @Override
    public final void onClick(int which) {
        if (which == 0) {
            try {
                // The button DAO is created on first use and kept on the activity.
                if (activity.buttonDao == null) {
                    activity.buttonDao = new ButtonDataDao(activity.getHelper());
                }
                // The database delete runs first, so a SQLException leaves the list and the grid
                // unchanged; the error is only printed.
                activity.buttonDao.deleteButtonById(activity.device.getDeviceMac(), button);
                activity.buttons.remove(button);
                activity.buttonAdapter.notifyDataSetChanged();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
