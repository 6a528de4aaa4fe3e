/*
 * Opens A1SelectWeeksActivity to choose the period task's weekdays. It passes the activity's
 * weekDays under the INTENT_ADD_TIMER extra and uses request code 2 with a roll-up transition. The
 * result returns to the activity's onActivityResult.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class PeriodWeeksClick extends DelayedClickListener {
    final SpMiniV2PeroidTimeEditActivity activity;
    
    PeriodWeeksClick(SpMiniV2PeroidTimeEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ADD_TIMER", activity.weekDays);
        intent.setClass(activity, A1SelectWeeksActivity.class);
        activity.startActivityForResult(intent, 2);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
