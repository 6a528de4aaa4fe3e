/*
 * On a delayed click, asks the activity for a command name with switch index 2 and state 0. The on
 * button uses the same index with state 1.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class HonyarSwitchTwoOffClickListener extends
        DelayedClickListener {

    final SelectHonyarSwitchTwoActivity activity;

    HonyarSwitchTwoOffClickListener(SelectHonyarSwitchTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.showOrderNameDialog(2, 0);
    }
}
