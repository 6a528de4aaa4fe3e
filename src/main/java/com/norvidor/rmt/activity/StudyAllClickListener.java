/*
 * On each click, creates a new StudyAllTask for the group study activity and runs it.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class StudyAllClickListener extends DelayedClickListener {
    final RmGroupButtonStudyActivity activity;

    StudyAllClickListener(RmGroupButtonStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // activity.new binds the inner-class task to this activity instance.
        activity.new StudyAllTask().execute();
    }
}
