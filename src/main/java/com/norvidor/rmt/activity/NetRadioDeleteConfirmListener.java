/*
 * Deletes a net radio entry after the user confirms. The row is removed through the DAO first, and
 * only then from the in-memory list and the adapter.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.dao.M1NetRadioInfoDao;
import com.norvidor.rmt.db.data.M1NetRadioInfo;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;

final class NetRadioDeleteConfirmListener implements AlertDialogs.ButtonListener {
    final M1NetRadioActivity activity;
    final M1NetRadioInfo info;

    NetRadioDeleteConfirmListener(M1NetRadioActivity activity, M1NetRadioInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(int index) {
        // Button 0 confirms; any other index leaves the entry in place.
        if (index == 0) {
            M1NetRadioInfoDao infoDao;
            // The list and adapter change only after the DAO delete returns, so a SQLException
            // leaves the visible item in place and the error is only printed.
            try {
                infoDao = new M1NetRadioInfoDao(activity.getHelper());
                infoDao.delete(info);
                activity.radioList.remove(info);
                activity.radioAdapter.notifyDataSetChanged();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
