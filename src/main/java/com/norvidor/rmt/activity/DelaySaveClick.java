/*
 * Copies the delay settings of S1DelaySetActivity into its keepInfo and returns that object to the
 * caller as the result.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DelaySaveClick extends DelayedClickListener {

    final S1DelaySetActivity activity;

    DelaySaveClick(S1DelaySetActivity s1DelaySetActivity) {
        activity = s1DelaySetActivity;
    }

    @Override
    public final void doOnClick(View view) {
        // Enable is stored as 1 or 0. When it is disabled, hour and minute are forced to zero
        // instead of taking the wheel positions.
        activity.keepInfo.setKeepEnable(activity.enableCheck.isChecked() ? 1 : 0);
        if(activity.enableCheck.isChecked()) {
            activity.keepInfo.setKeepHour(activity.hourWheel.getCurrentItem());
            activity.keepInfo.setKeepMin(activity.minWheel.getCurrentItem());
        } else {
            activity.keepInfo.setKeepHour(0);
            activity.keepInfo.setKeepMin(0);
        }
        Intent intent = new Intent();
        intent.putExtra("INTENT_ACTION", activity.keepInfo);
        // -1 is Activity.RESULT_OK, and the result must be set before back() closes the screen.
        activity.setResult(-1, intent);
        activity.back();
    }
}
