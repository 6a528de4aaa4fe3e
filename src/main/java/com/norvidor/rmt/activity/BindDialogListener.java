/*
 * Handles the answer to the bind confirmation raised by RelateBindClickListener. It builds a
 * third-party bind record from the signed-in user held by the application and hands it straight to
 * BindConfirmListener.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.Account3partData;
import com.norvidor.rmt.net.data.Account3partBindInfo;
import com.norvidor.rmt.view.AlertDialogs;

final class BindDialogListener implements AlertDialogs.ButtonListener {

    final RelateBindClickListener parent;

    BindDialogListener(final RelateBindClickListener parent) {
        this.parent = parent;
    }

    /**
     * Button 0 binds the third-party sign-in the app holds (type, open id, token), listed as a new
     * entry that the bind marks bound.
     */
    @Override
    public void onClick(final int which) {
        if (which == 0) {
            AccountRelateActivity activity = parent.activity;
            Account3partBindInfo info = new Account3partBindInfo();
            // A user type of 1 maps to "1"; every other user type maps to "0".
            info.setThird_part_type(RmtApplaction.userInfoUnit.getUserType() == 1 ? "1" : "0");
            info.setThird_part_openid(RmtApplaction.userInfoUnit.getUserId());
            info.setAccess_token(RmtApplaction.userInfoUnit.getToken());
            activity.accountDatas.add(new Account3partData(info, activity.accountInfo.getUserid(), activity.accountInfo.getNickname()));
            // The index is the list size minus one, which is the entry appended on the line above
            // (a list of 3 gives index 2). onClick(0) is called directly, without showing a second
            // dialog.
            new BindConfirmListener(new AccountRelateItemClickListener(activity), activity.accountDatas.size() - 1).onClick(0);
        }
    }

}
