/*
 * On a long press of a timer row, shows a delete confirmation dialog. Its listener keeps the row
 * position so that the delete task can use it.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class TimerItemLongClickListener4 implements AdapterView.OnItemLongClickListener {
    final PlcMacTimeMissionActivity activity;

    TimerItemLongClickListener4(PlcMacTimeMissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        AlertDialogs.showTitleMessageRes(activity,
                       R.string.plc_delete, R.string.plc_comfirm_delete,
                new DeleteConfirmListener2(this, position));
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
