/*
 * Opens the timer list screen with the roll_up and roll animations, then hides the more menu. No
 * extras are passed to the new screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class MenuTimerClickListener extends DelayedClickListener {
    final RmMenuActivity activity;

    MenuTimerClickListener(RmMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, RmTimerListActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to this
        // transition.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        activity.moreLayout.setVisibility(View.GONE);
    }
}
