/*
 * Opens EditRmTempActivity for the menu activity's sub IR table with request code 1, so its result
 * returns to the menu activity. It then plays the roll_up and roll animations and hides the more
 * menu.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class MenuEditTempClickListener extends DelayedClickListener {
    final RmMenuActivity activity;

    MenuEditTempClickListener(RmMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, EditRmTempActivity.class);
        // The table goes under the key INTENT_SUB_RM_DEVICE, not the INTENT_SUB_RM key used by the
        // back listener.
        intent.putExtra("INTENT_SUB_RM_DEVICE", activity.subIrTable);
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        activity.moreLayout.setVisibility(View.GONE);
    }
}
