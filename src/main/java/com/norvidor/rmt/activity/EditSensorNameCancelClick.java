/*
 * Closes S1EditSensorNameActivity without setting a result, so a caller that started it for a
 * result receives RESULT_CANCELED and nothing is saved.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class EditSensorNameCancelClick extends DelayedClickListener {

    final S1EditSensorNameActivity activity;

    EditSensorNameCancelClick(S1EditSensorNameActivity s1EditSensorNameActivity) {
        activity = s1EditSensorNameActivity;
    }

    @Override
    public final void doOnClick(View view) {
        activity.finish();
    }
}
