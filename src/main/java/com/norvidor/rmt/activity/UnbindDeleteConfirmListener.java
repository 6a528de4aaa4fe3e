/*
 * First step of unbind-and-delete: on button 0, sends an unbind request for the row's third-party
 * account with the user's id and session.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class UnbindDeleteConfirmListener implements AlertDialogs.ButtonListener {
    final AccountRelateLongClickListener outer;
    final int position;

    UnbindDeleteConfirmListener(AccountRelateLongClickListener accountrelatelongclicklistener, int position) {
        super();
        outer = accountrelatelongclicklistener;
        this.position = position;
    }

    @Override
    public void onClick(int i) {
        if (i == 0) {
            // UnbindDeleteResultListener receives the reply and removes the entry only when the
            // server reports success.
            outer.accountActivity.accountUnit.unbindThirdParty(outer.accountActivity.accountInfo.getUserid(), outer.accountActivity.accountInfo.getLoginsession(), outer.accountActivity.accountDatas.get(position).getAccount3partBindInfo(),
                    new UnbindDeleteResultListener(this));
        }
    }
}
