/*
 * Answers the register-now dialog. On button 0 it builds third-party binding info from the stored
 * user's type, id and token. It then opens the registration screen with the user's name, icon and
 * that binding info as extras.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.net.data.Account3partBindInfo;
import com.norvidor.rmt.view.AlertDialogs;

final class AccountRegisterDialogListener implements AlertDialogs.ButtonListener {

    final AccountThirdPartLoginCallback loginCallback;

    AccountRegisterDialogListener(AccountThirdPartLoginCallback accountThirdPartLoginCallback) {
        this.loginCallback = accountThirdPartLoginCallback;
    }

    @Override
    public final void onClick(int which) {
        // Any button other than index 0 does nothing.
        if (which == 0) {
            String type;
            Account3partBindInfo bindDeviceInfo = new Account3partBindInfo();
            // User types 0 and 1 map to "0" and "1"; any other type falls back to "0", so type 5
            // is sent as "0".
            switch (RmtApplaction.userInfoUnit.getUserType()) {
                case 0:
                    type = "0";
                    break;
                case 1:
                    type = "1";
                    break;
                default:
                    type = "0";
                    break;
            }
            bindDeviceInfo.setThird_part_type(type);
            bindDeviceInfo.setThird_part_openid(RmtApplaction.userInfoUnit.getUserId());
            bindDeviceInfo.setAccess_token(RmtApplaction.userInfoUnit.getToken());
            Intent intent = new Intent();
            intent.setClass(this.loginCallback.activity.context, AccountRegActivity.class);
            intent.putExtra("INTENT_NAME", RmtApplaction.userInfoUnit.getUserName());
            intent.putExtra("INTENT_IMAGE_URI", RmtApplaction.userInfoUnit.getUserIcon());
            intent.putExtra("INTENT_DEVICE_ID", bindDeviceInfo);
            this.loginCallback.activity.startActivity(intent);
        }
    }
}
