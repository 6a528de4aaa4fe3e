/*
 * Switches the time editor to the start time. It highlights the start row, puts the end row back
 * on its normal selector background, and shows only the start wheels.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class StartTimeClickListener2 extends DelayedClickListener {
    final IPCSetTimeActivity activity;

    StartTimeClickListener2(IPCSetTimeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        this.activity.startTimeLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.eair_item_press));
        this.activity.endTimeLayout.setBackgroundResource(R.drawable.list_item_white_selector);
        // Showing the start wheels while hiding the end wheels keeps one wheel layout visible at a
        // time; EndTimeClickListener2 does the reverse.
        this.activity.startWheelLayout.setVisibility(View.VISIBLE);
        this.activity.endWheelLayout.setVisibility(View.GONE);
    }

}
