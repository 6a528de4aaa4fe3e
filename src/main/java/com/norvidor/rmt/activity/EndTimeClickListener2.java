/*
 * Switches the time editor to the end time. It highlights the end row, puts the start row back on
 * its normal selector background, and shows only the end wheels.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class EndTimeClickListener2 extends DelayedClickListener {
    final IPCSetTimeActivity activity;

    EndTimeClickListener2(IPCSetTimeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        this.activity.startTimeLayout.setBackgroundResource(R.drawable.list_item_white_selector);
        this.activity.endTimeLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.eair_item_press));
        // Hiding the start wheels while showing the end wheels keeps one wheel layout visible at a
        // time; StartTimeClickListener2 does the reverse.
        this.activity.startWheelLayout.setVisibility(View.GONE);
        this.activity.endWheelLayout.setVisibility(View.VISIBLE);
    }

}
