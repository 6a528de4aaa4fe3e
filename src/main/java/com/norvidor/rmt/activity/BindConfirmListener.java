/*
 * Confirms and performs the bind of a third-party account row. The dialog callback sends the bind
 * request through the activity's AccountUnit with the user's id and login session. The same object
 * then receives the server reply and uses the stored position to find the row to update.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.db.data.Account3partData;
import com.norvidor.rmt.net.data.AccountHttpResult;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;

final class BindConfirmListener implements AlertDialogs.ButtonListener, AccountUnit.ResultCallback {
    final AccountRelateItemClickListener outer;
    /**
     * Index into accountDatas, taken when the row was tapped; the list must keep its order until
     * the reply arrives, or a different entry is marked.
     */
    final int position;

    BindConfirmListener(AccountRelateItemClickListener outer, int position) {
        super();
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(int i) {
        // Button 0 binds the entry's third-party account to the signed-in account; the reply comes
        // to onResult.
        if (i == 0) {
            AccountRelateActivity activity = outer.accountActivity;
            activity.accountUnit.bindThirdParty(activity.accountInfo.getUserid(), activity.accountInfo.getLoginsession(), activity.accountDatas.get(position).getAccount3partBindInfo(), this);
        }
    }

    /** A successful bind marks the entry bound and stores it. */
    @Override
    public void onResult(AccountHttpResult result) {
        if (result != null && result.getError() == 0) {
            Account3partData data = outer.accountActivity.accountDatas.get(position);
            data.setBind(true);
            try {
                outer.accountActivity.account3partDao.createOrUpdate(data);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            outer.accountActivity.adapter.notifyDataSetChanged();
        }
    }
}
