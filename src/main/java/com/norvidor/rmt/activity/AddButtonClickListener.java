/*
 * Starts learning a new button when clicked. The index passed is the list size, so
 * GroupButtonStudyCallback sees an index past the end and appends the learned code.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AddButtonClickListener extends DelayedClickListener {
    final RmGroupButtonStudyActivity activity;

    AddButtonClickListener(RmGroupButtonStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // For example, with 3 buttons the index is 3, which becomes a fourth entry.
        RmGroupButtonStudyActivity.startStudy(activity, activity.buttonList.size());
    }
}
