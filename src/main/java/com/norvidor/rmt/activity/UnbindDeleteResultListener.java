/*
 * Finishes unbind-and-delete once the server reply arrives: on error 0 the entry is removed from
 * the database and from the list on screen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.net.data.AccountHttpResult;

import java.sql.SQLException;

final class UnbindDeleteResultListener implements AccountUnit.ResultCallback {
    final UnbindDeleteConfirmListener unbindParent;

    UnbindDeleteResultListener(UnbindDeleteConfirmListener unbinddeleteconfirmlistener) {
        super();
        unbindParent = unbinddeleteconfirmlistener;
    }

    @Override
    public void onResult(AccountHttpResult accounthttpresult) {
        if (accounthttpresult != null && accounthttpresult.getError() == 0) {
            try {
                // The row is read by position before the list removal below; swapping the two
                // steps would delete the next entry from the database.
                unbindParent.outer.accountActivity.account3partDao.delete(unbindParent.outer.accountActivity.accountDatas.get(unbindParent.position));
            } catch (SQLException sqlexception) {
                // A database failure is only logged, and the entry is still dropped from the list.
                sqlexception.printStackTrace();
            }
            unbindParent.outer.accountActivity.accountDatas.remove(unbindParent.position);
            unbindParent.outer.accountActivity.adapter.notifyDataSetChanged();
        }
    }
}
