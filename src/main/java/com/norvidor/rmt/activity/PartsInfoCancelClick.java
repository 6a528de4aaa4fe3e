/*
 * Closes the parts info screen on a delayed click by finishing the activity, without saving
 * anything here.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PartsInfoCancelClick extends DelayedClickListener {

    final S1SetPartsInfoActivity activity;

    PartsInfoCancelClick(S1SetPartsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        activity.finish();
    }

}
