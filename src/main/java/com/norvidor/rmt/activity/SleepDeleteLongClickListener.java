/*
 * A long press shows a confirmation message before the sleep curve is deleted.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class SleepDeleteLongClickListener implements View.OnLongClickListener {

    final RmAcActivity activity;

    SleepDeleteLongClickListener(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialogs.showMessageRes(activity.context, R.string.rm_ac_sleep_delete_tip, new SleepDeleteConfirmListener(this));
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

}
