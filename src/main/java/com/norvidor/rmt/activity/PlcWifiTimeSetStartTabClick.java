/*
 * Switches the timer screen to the open-time tab. It colors the open tag and time blue and the
 * close ones black, then shows the open time selector and hides the close one.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class PlcWifiTimeSetStartTabClick
        extends DelayedClickListener {

    final PlcWifiTimeSetActivity activity;

    PlcWifiTimeSetStartTabClick(final PlcWifiTimeSetActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        this.activity.openTagText.setTextColor(this.activity.getResources().getColor(R.color.eair_title_blue_normal));
        this.activity.openTimeText.setTextColor(this.activity.getResources().getColor(R.color.eair_title_blue_normal));
        this.activity.closeTagText.setTextColor(this.activity.getResources().getColor(R.color.eair_text_black));
        this.activity.closeTimeText.setTextColor(this.activity.getResources().getColor(R.color.eair_text_black));
        // GONE, unlike INVISIBLE, frees the hidden selector's space, so the visible selector takes
        // its place in the layout.
        this.activity.openTimeSelectorLayout.setVisibility(View.VISIBLE);
        this.activity.closeTimeSelectorLayout.setVisibility(View.GONE);
    }
}
