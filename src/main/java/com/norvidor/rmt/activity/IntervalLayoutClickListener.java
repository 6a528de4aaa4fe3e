/*
 * Click handler that shows a titled menu of the camera_interval_time_array entries under the
 * cooling_time title. IntervalSelectListener turns the chosen index into an interval value.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class IntervalLayoutClickListener extends DelayedClickListener {
    final IPCSetTimeActivity activity;

    IntervalLayoutClickListener(IPCSetTimeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        String[] strings = this.activity.getResources().getStringArray(R.array.camera_interval_time_array);
        // The menu's indices must line up with IntervalSelectListener's cases 0 to 5 and its
        // default.
        TitledMenuDialog.showMenu(this.activity, this.activity.getString(R.string.cooling_time), strings, new IntervalSelectListener(this));
    }

}
