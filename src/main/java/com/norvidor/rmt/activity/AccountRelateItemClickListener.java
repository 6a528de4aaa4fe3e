/*
 * Asks the user to confirm a bind or an unbind when an account row is tapped, choosing by the
 * row's current bind state.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class AccountRelateItemClickListener implements AdapterView.OnItemClickListener {
    final AccountRelateActivity accountActivity;

    AccountRelateItemClickListener(AccountRelateActivity accountActivity) {
        super();
        this.accountActivity = accountActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position goes to the confirm listener so that its callback acts on the same
        // entry of accountDatas; a bound entry gets the unbind prompt.
        if (accountActivity.accountDatas.get(position).isBind()) {
            AlertDialogs.showMessageRes(accountActivity.context, R.string.account_confirm_unbind, new UnbindConfirmListener(this, position));
        } else {
            AlertDialogs.showMessageRes(accountActivity.context, R.string.account_confirm_bind, new BindConfirmListener(this, position));
        }
    }
}
