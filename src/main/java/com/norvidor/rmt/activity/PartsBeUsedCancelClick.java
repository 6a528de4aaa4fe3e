/*
 * Closes S1PartsBeUsedActivity without a result, so nothing is returned to the screen that opened
 * it.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PartsBeUsedCancelClick extends DelayedClickListener {

    final S1PartsBeUsedActivity activity;

    PartsBeUsedCancelClick(S1PartsBeUsedActivity s1PartsBeUsedActivity) {
        activity = s1PartsBeUsedActivity;
    }

    @Override
    public final void doOnClick(View view) {
        activity.finish();
    }
}
