/*
 * Starts the out-of-home screen's save task, a new OutHomeSaveTask bound to the activity, each
 * time the save button's delayed click fires.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class OutHomeSaveClick extends DelayedClickListener {

    final S1SetOutHomeWarningActivity activity;

    OutHomeSaveClick(S1SetOutHomeWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        //execute the save task
        activity.new OutHomeSaveTask().execute();
    }
}
