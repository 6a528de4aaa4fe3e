/*
 * Menu handler for the add-task menu that TimerTaskOptionsClickListener builds. Each choice opens
 * an edit screen for a new task.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.Sp2TimeEditActivity;
import com.norvidor.rmt.view.MenuDialog;

final class TimerTaskOptionListener implements MenuDialog.MenuClickListener {
    final TimerTaskOptionsClickListener outer;

    TimerTaskOptionListener(TimerTaskOptionsClickListener outer) {
        this.outer = outer;
    }

    @Override
    final public void onClick(int which) {
        switch (which) {
            case 0:
                // which is 0 in this branch, so the delay-time edit gets position 0 and true.
                // Choices 1 and 2 both open Sp2TimeEditActivity the same way.
                this.outer.fragment.startDelayTimeEditActivity(which, true);
                break;
            case 1:
                this.outer.fragment.startTimeEditActivity(0, true, Sp2TimeEditActivity.class);
                break;
            case 2:
                this.outer.fragment.startTimeEditActivity(0, true, Sp2TimeEditActivity.class);
                break;
            default:
                break;
        }
    }
}
