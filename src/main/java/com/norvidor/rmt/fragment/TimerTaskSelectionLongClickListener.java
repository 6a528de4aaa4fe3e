/*
 * Long-press handler that puts the timer-task fragment into selection mode by calling
 * enterEditMode, like TimerTaskEnterSelectionListener, and consumes the press.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

final class TimerTaskSelectionLongClickListener implements AdapterView.OnItemLongClickListener {
    final SpMiniTimerTaskFragment fragment;

    TimerTaskSelectionLongClickListener(SpMiniTimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.enterEditMode();
        return true;
    }
}
