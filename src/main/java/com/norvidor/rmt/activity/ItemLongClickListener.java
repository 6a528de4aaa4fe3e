/*
 * A long press on a timer list row asks for confirmation before that row is deleted.
 * DeletePeriodConfirmListener keeps the row position and acts on the answer.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HonyarMs4TimerListActivity activity;

    ItemLongClickListener(HonyarMs4TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        AlertDialogs.showMessageRes(activity, R.string.delete_task_hint, new DeletePeriodConfirmListener(this, position));
        // Returning true consumes the long press, so a normal item click does not follow it.
        return true;
    }
}
