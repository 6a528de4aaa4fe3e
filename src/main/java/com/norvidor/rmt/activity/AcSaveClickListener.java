/*
 * Starts a new SaveTask for the save activity each time doOnClick runs.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AcSaveClickListener extends DelayedClickListener {

    final RmCustomAcSaveActivity activity;

    AcSaveClickListener(RmCustomAcSaveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // SaveTask is an inner class, so each instance is built through the activity with
        // activity.new.
        activity.new SaveTask().execute();
    }

}
