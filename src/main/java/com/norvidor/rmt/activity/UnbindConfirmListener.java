/*
 * After the user confirms with button 0, asks the server to unbind the row's third-party account,
 * using the signed-in user's id and session.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class UnbindConfirmListener implements AlertDialogs.ButtonListener {
    final AccountRelateItemClickListener outer;
    final int position;

    UnbindConfirmListener(AccountRelateItemClickListener accountrelateitemclicklistener, int position) {
        super();
        outer = accountrelateitemclicklistener;
        this.position = position;
    }

    @Override
    public void onClick(int i) {
        if (i == 0) {
            // The reply goes to UnbindResultListener, which reaches the row through this object's
            // outer and position.
            outer.accountActivity.accountUnit.unbindThirdParty(outer.accountActivity.accountInfo.getUserid(), outer.accountActivity.accountInfo.getLoginsession(), outer.accountActivity.accountDatas.get(position).getAccount3partBindInfo(), new UnbindResultListener(this));
        }
    }
}
