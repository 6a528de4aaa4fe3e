/*
 * Opens RmTimerListActivity from the template list with the roll_up/roll animation, then hides the
 * more menu.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class OpenTimerListClickListener extends DelayedClickListener {
    final RmTempListActivity activity;

    OpenTimerListClickListener(RmTempListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent timerList = new Intent();
        timerList.setClass(activity,
                RmTimerListActivity.class);
        activity.startActivity(timerList);
        // This call must follow startActivity to take effect for this launch; the menu is hidden
        // last so it is closed on return.
        activity.overridePendingTransition(
                R.anim.roll_up,
                R.anim.roll);
        activity.moreLayout.setVisibility(View.GONE);
    }
}
