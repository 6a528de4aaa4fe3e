/*
 * Opens a titled menu of the sp_status entries when the first switch's status control is clicked.
 * The pick goes to HonyarSwitchTwoFirstStatusPickListener, which reaches the activity through this
 * object's field.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class HonyarSwitchTwoFirstStatusClickListener extends
        DelayedClickListener {

    final SelectHonyarSwitchTwoActivity activity;

    HonyarSwitchTwoFirstStatusClickListener(
            SelectHonyarSwitchTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        String[] items = activity.getResources().getStringArray(R.array.sp_status);
        // The returned dialog must be shown here. The pick listener gets this listener, not the
        // activity.
        TitledMenuDialog
                .showTitledMenu(activity,
                        activity.getString(R.string.please_choose), items, "",
                        new HonyarSwitchTwoFirstStatusPickListener(this))
                .show();
    }
}
