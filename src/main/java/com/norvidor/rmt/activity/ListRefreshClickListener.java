/*
 * A click opens the timer edit screen with position 0 and the flags true and false, as
 * ListAddClickListener does. Unlike that listener, it does not check for a loaded period list.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class ListRefreshClickListener extends DelayedClickListener {
    final HonyarMs4TimerListActivity activity;

    ListRefreshClickListener(HonyarMs4TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        HonyarMs4TimerListActivity.startTimerEditActivity(activity, 0, true, false);
    }

}
