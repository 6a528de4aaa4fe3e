/*
 * Opens A1SelectWeeksActivity to choose the cycle timer's weekdays. It passes the activity's
 * current weeks value under the INTENT_ADD_TIMER extra and uses request code 2 with a roll-up
 * transition. The result returns to the activity's onActivityResult, not to this listener.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class CircleTimeWeeksClick extends DelayedClickListener {
    final SpMiniV2CircleTimeEditActivity activity;
    
    CircleTimeWeeksClick(SpMiniV2CircleTimeEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_ADD_TIMER", activity.weeks);
        intent.setClass(activity, A1SelectWeeksActivity.class);
        activity.startActivityForResult(intent, 2);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        
    }
}
