/*
 * Runs when the user answers the login-now dialog. On button 0 it fills the activity's account
 * info from the login result and records the third-party binding in the local database. It then
 * starts the avatar download, whose callback continues the chain. Later steps read the account
 * info through the activity field, so it must be filled before downloadAvatar is called.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.db.dao.Account3partDao;
import com.norvidor.rmt.db.data.Account3partData;
import com.norvidor.rmt.net.data.AccountHttpResult;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;

final class AccountLoginConfirmListener implements AlertDialogs.ButtonListener {

    final AccountThirdPartLoginCallback loginCallback;
    final AccountHttpResult result;

    AccountLoginConfirmListener(AccountThirdPartLoginCallback accountThirdPartLoginCallback,
            AccountHttpResult accountHttpResult) {
        this.loginCallback = accountThirdPartLoginCallback;
        this.result = accountHttpResult;
    }

    @Override
    public final void onClick(int which) {
        // Only button index 0 acts; any other index does nothing.
        if (which == 0) {
            this.loginCallback.activity.accountInfo = RmtApplaction.userInfoUnit.loadAccount();
            // A saved account is reused when one loads; otherwise a new empty AccountInfo receives
            // the result's fields.
            if (this.loginCallback.activity.accountInfo == null) {
                this.loginCallback.activity.accountInfo = new AccountInfo();
            }
            this.loginCallback.activity.accountInfo.setAccount_list(this.loginCallback.accountList);
            this.loginCallback.activity.accountInfo.setLoginsession(this.result.getLoginsession());
            this.loginCallback.activity.accountInfo.setEmail(this.result.getEmail());
            this.loginCallback.activity.accountInfo.setUserid(this.result.getUserid());
            // The password is set to null, so a previously saved password does not carry into this
            // session.
            this.loginCallback.activity.accountInfo.setPassword(null);
            try {
                Account3partDao accountDao = new Account3partDao(this.loginCallback.activity.getHelper());
                // The row is looked up by user id and third-party openid. A match is updated in
                // place and a miss builds a new object, so an existing record for the pair is
                // rewritten rather than a second one built.
                Account3partData data = accountDao.query(this.result.getUserid(), this.loginCallback.bindInfo.getThird_part_openid());
                if (data == null) {
                    data = new Account3partData(this.loginCallback.bindInfo, this.loginCallback.activity.accountInfo.getUserid(),
                            RmtApplaction.userInfoUnit.getUserName());
                } else {
                    data.update(this.loginCallback.bindInfo, this.loginCallback.activity.accountInfo.getUserid(),
                            RmtApplaction.userInfoUnit.getUserName());
                }
                accountDao.createOrUpdate(data);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            this.loginCallback.activity.accountUnit.downloadAvatar(this.loginCallback.activity.accountInfo.getUserid(),
                    this.loginCallback.activity.accountInfo.getLoginsession(), new AccountAvatarDownloadCallback(this));
        }
    }
}
