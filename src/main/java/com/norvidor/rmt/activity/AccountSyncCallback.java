package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.db.dao.Account3partDao;
import com.norvidor.rmt.db.data.Account3partData;
import com.norvidor.rmt.net.data.Account3partBindInfo;
import com.norvidor.rmt.net.data.AccountHttpResult;

import java.sql.SQLException;

/**
 * Syncs third-party bindings into the local database, then loads the backup list.
 */
final class AccountSyncCallback implements AccountUnit.ResultCallback {
    final AppDataBackUpListActivity listActivity;

    AccountSyncCallback(AppDataBackUpListActivity appdatabackuplistactivity) {
        super();
        listActivity = appdatabackuplistactivity;
    }

    @Override
    public void onResult(AccountHttpResult accounthttpresult) {
        // On success, bindInfoList is replaced with the server list before the rows are written.
        if (accounthttpresult != null && accounthttpresult.getError() == 0) {
            listActivity.bindInfoList = accounthttpresult.getAccount_list();
            try {
                Account3partDao account3partdao = new Account3partDao(listActivity.getHelper());
                for (Account3partBindInfo account3partbindinfo : accounthttpresult.getAccount_list()) {
                    // Rows are keyed by user id and openid. A missing row is created with the
                    // nickname; an existing one is updated in place.
                    Account3partData account3partdata1 = account3partdao.query(listActivity.accountInfo.getUserid(), account3partbindinfo.getThird_part_openid());
                    if (account3partdata1 == null)
                        account3partdata1 = new Account3partData(account3partbindinfo, listActivity.accountInfo.getUserid(), listActivity.accountInfo.getNickname());
                    else
                        account3partdata1.update(account3partbindinfo, listActivity.accountInfo.getUserid());
                    account3partdao.createOrUpdate(account3partdata1);
                }
            } catch (SQLException sqlexception) {
                sqlexception.printStackTrace();
            }
            listActivity.new GetBackupListTask().execute(new Void[0]);
        } else if (accounthttpresult != null && accounthttpresult.getError() == -1018) {
            listActivity.new GetBackupListTask().execute(new Void[0]);
        }
    }
}
