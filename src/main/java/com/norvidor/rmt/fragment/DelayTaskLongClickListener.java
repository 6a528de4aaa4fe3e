/*
 * Long-press handler of the delay-task list that shows the delete prompt, passing the pressed
 * position to the prompt's confirm handler.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class DelayTaskLongClickListener implements AdapterView.OnItemLongClickListener {
    final SpMiniDelayTaskFragment fragment;

    DelayTaskLongClickListener(SpMiniDelayTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialogs.showMessageRes(this.fragment.getActivity(), R.string.delete_task_hint, new DelayTaskDeleteConfirm(this, position));
        // Returning true consumes the long press, so the list does not also fire an item click for
        // it.
        return true;
    }
}
