/*
 * Add-button handler of the timer-task fragment that shows a menu of task types and passes the
 * user's choice to TimerTaskOptionListener.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.MenuDialog;

final class TimerTaskOptionsClickListener extends DelayedClickListener {
    final SpMiniTimerTaskFragment fragment;

    TimerTaskOptionsClickListener(SpMiniTimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void doOnClick(View view) {
        // Only the first two task types are offered in the menu
        String[] types = new String[2];
        for (int i = 0; i < 2; i++) {
            types[i] = this.fragment.timeTaskTypes[i];
        }

        // The trimmed array replaces timeTaskTypes, so later clicks copy from a two-entry array.
        // The copy loop needs the array to hold at least two entries.
        this.fragment.timeTaskTypes = types;
        MenuDialog.showMenu(this.fragment.getActivity(), this.fragment.timeTaskTypes, new TimerTaskOptionListener(this));
    }
}
