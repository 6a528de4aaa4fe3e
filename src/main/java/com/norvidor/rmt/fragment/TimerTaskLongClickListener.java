/*
 * Any long press on a row of the timer task list puts the fragment into edit mode, whichever row
 * was pressed, and returns true to consume the press.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

final class TimerTaskLongClickListener implements OnItemLongClickListener {
    final SpMiniV2TimerTaskFragment fragment;

    TimerTaskLongClickListener(SpMiniV2TimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        SpMiniV2TimerTaskFragment.enterEditMode(this.fragment);
        return true;
    }
}
