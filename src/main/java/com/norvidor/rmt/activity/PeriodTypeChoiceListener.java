/*
 * Applies the task type picked from the titled menu. Item 0 sets editType to 2, shows the timer
 * layout and labels the type as a time task. Item 1 sets editType to 1, shows the period layout
 * and labels it as a period task. Each case hides the other layout.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog;

final class PeriodTypeChoiceListener implements TitledMenuDialog.TitledMenuClickListener {
    final PeriodTypeClick owner;
    
    PeriodTypeChoiceListener(PeriodTypeClick owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(int which) {
        // Any other index matches no case, so the editor is left unchanged.
        switch (which) {
        case 0 :
            owner.activity.editType = 2;
            owner.activity.periodTaskLayout.setVisibility(View.GONE);
            owner.activity.timerTaskLayout.setVisibility(View.VISIBLE);
            owner.activity.timeTypeText.setText(R.string.time_task);
            break;
        
        case 1 :
            owner.activity.editType = 1;
            owner.activity.periodTaskLayout.setVisibility(View.VISIBLE);
            owner.activity.timerTaskLayout.setVisibility(View.GONE);
            owner.activity.timeTypeText.setText(R.string.period_task);
            break;
        }
    }
}
