/*
 * A long press on a row of the cycle task list shows the delete-task confirmation dialog. The row
 * position goes to a CycleTaskDeleteConfirmListener, which performs the removal.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class CycleTaskDeleteLongClickListener implements OnItemLongClickListener {
    final SpMiniV2TimerTaskFragment fragment;

    CycleTaskDeleteLongClickListener(SpMiniV2TimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialogs.showMessageRes(this.fragment.getActivity(), R.string.delete_task_hint, new CycleTaskDeleteConfirmListener(this, position));
        // Returning true consumes the long press, so no ordinary item click is delivered for it.
        return true;
    }
}
