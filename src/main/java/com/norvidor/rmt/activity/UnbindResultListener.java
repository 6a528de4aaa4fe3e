/*
 * Handles the server reply to a plain unbind: on error 0 it shows a success toast and marks the
 * row unbound, keeping it in the list.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class UnbindResultListener implements AccountUnit.ResultCallback {
    final UnbindConfirmListener unbindParent;

    UnbindResultListener(UnbindConfirmListener unbindconfirmlistener) {
        super();
        unbindParent = unbindconfirmlistener;
    }

    @Override
    public void onResult(AccountHttpResult accounthttpresult) {
        if (accounthttpresult != null && accounthttpresult.getError() == 0) {
            AppHelper.showToastRes(unbindParent.outer.accountActivity.context, R.string.account_unbind_succ);
            // Only the in-memory flag changes; nothing is written to the database here, whereas
            // the bind path saves the entry.
            unbindParent.outer.accountActivity.accountDatas.get(unbindParent.position).setBind(false);
            unbindParent.outer.accountActivity.adapter.notifyDataSetChanged();
        }
    }
}
