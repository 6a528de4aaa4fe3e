/*
 * On a delayed click, asks the activity for a command name with switch index 2 and state 1, which
 * pairs with the off button's state 0.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HonyarSwitchTwoOnClickListener extends DelayedClickListener {

    final SelectHonyarSwitchTwoActivity activity;

    HonyarSwitchTwoOnClickListener(SelectHonyarSwitchTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.showOrderNameDialog(2, 1);
    }

}
