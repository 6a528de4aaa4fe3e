/*
 * A long press on a row of the anti-theft task list opens the delete-task confirmation dialog. The
 * pressed row's position goes to a RandomTaskDeleteConfirmListener, which performs the removal.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class RandomTaskDeleteLongClickListener implements OnItemLongClickListener {
    final SpMiniV2TimerTaskFragment fragment;

    RandomTaskDeleteLongClickListener(SpMiniV2TimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialogs.showMessageRes(this.fragment.getActivity(), R.string.delete_task_hint, new RandomTaskDeleteConfirmListener(this, position));
        // Returning true consumes the long press, so the item click listener is not also
        // triggered.
        return true;
    }
}
