package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs2;

import java.sql.SQLException;

/**
 * Deletes an unbound entry after confirmation, with no server call.
 */
final class DeleteConfirmListener implements AlertDialogs2.ButtonListener {
    final AccountRelateLongClickListener outer;
    final int position;

    DeleteConfirmListener(AccountRelateLongClickListener accountrelatelongclicklistener, int i) {
        super();
        outer = accountrelatelongclicklistener;
        position = i;
    }

    @Override
    public void onClick(int i) {
        // Removes the database row only; accountDatas and the adapter are not changed here.
        if (i == 0) {
            try {
                outer.accountActivity.account3partDao.delete(outer.accountActivity.accountDatas.get(position));
            } catch (SQLException sqlexception) {
                sqlexception.printStackTrace();
            }
        }
    }
}
