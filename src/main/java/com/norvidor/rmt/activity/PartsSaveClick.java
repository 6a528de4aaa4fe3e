/*
 * Starts the parts info save task on a delayed click, but only once the activity holds a
 * sensorInfo; with none loaded, the tap does nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PartsSaveClick extends DelayedClickListener {

    final S1SetPartsInfoActivity activity;

    PartsSaveClick(S1SetPartsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        if (activity.sensorInfo != null) {
            activity.new PartsSaveTask().execute();
        }
    }

}
