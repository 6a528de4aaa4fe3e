/*
 * Receives the account server's list of third-party bindings, copies each one into the local
 * database for the signed-in user, and then loads the backup list. The result also replaces the
 * activity's bindInfoList.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.db.dao.Account3partDao;
import com.norvidor.rmt.db.data.Account3partData;
import com.norvidor.rmt.net.data.Account3partBindInfo;
import com.norvidor.rmt.net.data.AccountHttpResult;

import java.sql.SQLException;

final class AccountSyncCallback implements AccountUnit.ResultCallback {
    final AppDataBackUpListActivity listActivity;

    AccountSyncCallback(AppDataBackUpListActivity listActivity) {
        super();
        this.listActivity = listActivity;
    }

    @Override
    public void onResult(AccountHttpResult result) {
        // Only error 0 runs the local sync; error -1018 still loads the backup list without it,
        // and any other result or a null result loads nothing.
        if (result != null && result.getError() == 0) {
            listActivity.bindInfoList = result.getAccount_list();
            try {
                Account3partDao account3partDao = new Account3partDao(listActivity.getHelper());
                for (Account3partBindInfo bindInfo : result.getAccount_list()) {
                    // Entries are keyed by user id plus third-party openid: an existing row is
                    // updated in place, and a missing one is created with the user's nickname.
                    Account3partData data = account3partDao.query(listActivity.accountInfo.getUserid(), bindInfo.getThird_part_openid());
                    if (data == null)
                        data = new Account3partData(bindInfo, listActivity.accountInfo.getUserid(), listActivity.accountInfo.getNickname());
                    else
                        data.update(bindInfo, listActivity.accountInfo.getUserid());
                    account3partDao.createOrUpdate(data);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            listActivity.new GetBackupListTask().execute(new Void[0]);
        } else if (result != null && result.getError() == -1018) {
            listActivity.new GetBackupListTask().execute(new Void[0]);
        }
    }
}
