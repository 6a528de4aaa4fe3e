/*
 * Long-press handler that puts the timer-task fragment into selection mode through enterEditMode,
 * whichever row is pressed. Returning true stops an item click from following.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

final class TimerTaskEnterSelectionListener implements AdapterView.OnItemLongClickListener {
    final SpMiniTimerTaskFragment fragment;

    TimerTaskEnterSelectionListener(SpMiniTimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.enterEditMode();
        return true;
    }
}
