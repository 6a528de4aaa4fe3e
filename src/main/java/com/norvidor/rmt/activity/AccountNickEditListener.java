/*
 * Turns the text confirmed in the account screen's nickname dialog into a nickname-change request.
 * After checkNickname accepts the text, spaces are removed. A header and a parameter object are
 * then filled from the activity's account info and the new name. ModifyNicknameTask runs with an
 * AccountNickUpdateCallback that holds the same stripped name.
 */
package com.norvidor.rmt.activity;

import com.alibaba.fastjson.JSON;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.net.data.AccountHttpHeader;
import com.norvidor.rmt.net.data.AccountHttpParam;
import com.norvidor.rmt.view.AlertDialogs;

final class AccountNickEditListener implements AlertDialogs.InputListener {
    final AccountManageActivity activity;

    AccountNickEditListener(AccountManageActivity accountManageActivity) {
        activity = accountManageActivity;
    }

    @Override
    public final void onClick(String input) {
        // Input that fails validation only gets checkNickname's toast. Validation sees the raw text,
        // and spaces are stripped only afterwards.
        if (AccountManageActivity.checkNickname(activity, input)) {
            String nickName = input.replace(" ", "");
            AccountUnit accUnit = activity.accountUnit;
            String userId = activity.accountInfo.getUserid();
            String loginSession = activity.accountInfo.getLoginsession();
            
            AccountNickUpdateCallback callback = new AccountNickUpdateCallback(this, nickName);
            AccountHttpHeader header = new AccountHttpHeader();
            AccountHttpParam param = new AccountHttpParam();
            header.setUSERID(userId);
            header.setLOGINSESSION(loginSession);
            param.setNickname(nickName);
            // The token is a salted hash of the JSON of the filled parameter object, so
            // setNickname must run before this line. For example, input "Bob Lee" is both sent and
            // hashed as "BobLee".
            String token = CryptoUtils.saltedHashA(JSON.toJSONString(param));
            header.setToken(token);
            accUnit.new ModifyNicknameTask(header, param, callback).execute();
        }
    }
}
