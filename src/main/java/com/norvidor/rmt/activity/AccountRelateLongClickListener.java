/*
 * On a long press of an account row, asks for confirmation before removing it, and unbinds first
 * when the entry is still bound.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class AccountRelateLongClickListener implements AdapterView.OnItemLongClickListener {
    final AccountRelateActivity accountActivity;

    AccountRelateLongClickListener(AccountRelateActivity accountActivity) {
        super();
        this.accountActivity = accountActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A bound entry goes to UnbindDeleteConfirmListener, which unbinds through the server
        // before deleting; an unbound one goes straight to DeleteConfirmListener.
        if (accountActivity.accountDatas.get(position).isBind()) {
            AlertDialogs.showMessageRes(accountActivity.context, R.string.account_confirm_unbind_and_delete, new UnbindDeleteConfirmListener(this, position));
        } else {
            AlertDialogs.showMessageRes(accountActivity.context, R.string.account_confirm_unbind, new DeleteConfirmListener(this, position));
        }
        // Returning true consumes the long press, so no ordinary item click follows.
        return true;
    }
}
