/*
 * After confirmation with button 0, deletes an account entry's row from the local database through
 * the activity's DAO.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;

final class DeleteConfirmListener implements AlertDialogs.ButtonListener {
    final AccountRelateLongClickListener outer;
    final int position;

    DeleteConfirmListener(AccountRelateLongClickListener outer, int position) {
        super();
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(int which) {
        if (which == 0) {
            try {
                // Only the database row is removed here; accountDatas and the adapter are not
                // touched, and a failed delete is only logged.
                outer.accountActivity.account3partDao.delete(outer.accountActivity.accountDatas.get(position));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
