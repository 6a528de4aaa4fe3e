/*
 * Handles the back button of the menu activity. It either just finishes, or for some sub IR table
 * types replaces itself with the template list screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class MenuBackClickListener extends DelayedClickListener {
    final RmMenuActivity activity;

    MenuBackClickListener(RmMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // It finishes directly when intentType is 1 or the type is not 18, 19, 20, 21 or 25. Only
        // those types, when intentType is not 1, go to RmTempListActivity.
        if (activity.intentType == 1 || !(activity.subIrTable.getType() == 18
                || activity.subIrTable.getType() == 19
                || activity.subIrTable.getType() == 20
                || activity.subIrTable.getType() == 21
                || activity.subIrTable.getType() == 25)) {
            activity.finish();
        } else {
            Intent intent = new Intent();
            // The sub IR table goes under INTENT_SUB_RM, and overridePendingTransition is called
            // after finish so the exit plays roll_down.
            intent.putExtra("INTENT_SUB_RM", activity.subIrTable);
            intent.setClass(activity, RmTempListActivity.class);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(0, R.anim.roll_down);
        }
    }
}
