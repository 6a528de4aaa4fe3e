/*
 * On save, runs the activity's name check and calls saveName only when checkName returns true;
 * otherwise the click does nothing more.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class EditSensorNameSaveClick extends DelayedClickListener {

    final S1EditSensorNameActivity activity;

    EditSensorNameSaveClick(S1EditSensorNameActivity s1EditSensorNameActivity) {
        activity = s1EditSensorNameActivity;
    }

    @Override
    public final void doOnClick(View view) {
        if(activity.checkName()) {
            activity.saveName();
        }
    }
}
