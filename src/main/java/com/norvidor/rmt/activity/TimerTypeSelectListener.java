/*
 * Applies the choice from the task type menu to Sp2TimeEditActivity. It sets editType, shows one
 * of the two task layouts while hiding the other, and updates the type label.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog;

final class TimerTypeSelectListener implements TitledMenuDialog.TitledMenuClickListener {
    final TimerTypeClickListener parent;

    TimerTypeSelectListener(final TimerTypeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final int which) {
        // Item 0 sets editType to 2 and shows timerTaskLayout with the time_task label. Item 1
        // sets editType to 1 and shows periodTaskLayout with the period_task label. Any other
        // index changes nothing.
        switch (which) {
            case 0:
                parent.activity.editType = 2;
                parent.activity.periodTaskLayout.setVisibility(View.GONE);
                parent.activity.timerTaskLayout.setVisibility(View.VISIBLE);
                parent.activity.timeTypeText.setText(R.string.time_task);
                break;
            case 1:
                parent.activity.editType = 1;
                parent.activity.periodTaskLayout.setVisibility(View.VISIBLE);
                parent.activity.timerTaskLayout.setVisibility(View.GONE);
                parent.activity.timeTypeText.setText(R.string.period_task);
                break;
        }
    }
}
