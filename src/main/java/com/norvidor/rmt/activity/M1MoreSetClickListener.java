/*
 * Opens the icon-change dialog of the more-settings screen on click by handing the activity to its
 * static showChangeIconDialog helper, which does all the work.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class M1MoreSetClickListener extends DelayedClickListener {
    final M1MoreSetActivity activity;

    M1MoreSetClickListener(M1MoreSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        M1MoreSetActivity.showChangeIconDialog(activity);
    }
}
