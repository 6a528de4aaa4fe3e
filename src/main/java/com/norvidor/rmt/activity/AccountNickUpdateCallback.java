/*
 * Applies a successful nickname change on the client. It shows a success toast, writes the new
 * name into the stored account and the saved user record, and puts the name in the activity's
 * username view.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class AccountNickUpdateCallback implements AccountUnit.ResultCallback {
    final AccountNickEditListener owner;
    final String nickname;
    
    AccountNickUpdateCallback(AccountNickEditListener listener, String nickName) {
        owner = listener;
        nickname = nickName;
    }

    @Override
    public void onResult(AccountHttpResult result) {
        // A null result or any nonzero error code leaves the stored data and the screen unchanged
        // and shows no message.
        if (result != null && result.getError() == 0) {
            AppHelper.showToastRes(owner.activity.context, R.string.account_modify_nick_succ);
            AccountInfo userInfo = RmtApplaction.userInfoUnit.loadAccount();
            userInfo.setNickname(nickname);
            RmtApplaction.userInfoUnit.saveAccount(userInfo);
            // saveUser gets the current id, icon, type and token unchanged, so only the name
            // differs.
            RmtApplaction.userInfoUnit.saveUser(nickname, RmtApplaction.userInfoUnit.getUserId(), RmtApplaction.userInfoUnit.getUserIcon(),
                    RmtApplaction.userInfoUnit.getUserType(), RmtApplaction.userInfoUnit.getToken());
            owner.activity.usernameView.setText(nickname);
        }
    }
}
