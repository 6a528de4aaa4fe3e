/*
 * Switches the timer screen to the close-time tab. It colors the close tag and time blue and the
 * open ones black, then shows the close time selector and hides the open one.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class PlcWifiTimeSetEndTabClick
        extends DelayedClickListener {

    final PlcWifiTimeSetActivity activity;

    PlcWifiTimeSetEndTabClick(final PlcWifiTimeSetActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        this.activity.openTagText.setTextColor(this.activity.getResources().getColor(R.color.eair_text_black));
        this.activity.openTimeText.setTextColor(this.activity.getResources().getColor(R.color.eair_text_black));
        this.activity.closeTagText.setTextColor(this.activity.getResources().getColor(R.color.eair_title_blue_normal));
        this.activity.closeTimeText.setTextColor(this.activity.getResources().getColor(R.color.eair_title_blue_normal));
        // GONE, unlike INVISIBLE, frees the hidden selector's space, so the visible selector takes
        // its place in the layout.
        this.activity.openTimeSelectorLayout.setVisibility(View.GONE);
        this.activity.closeTimeSelectorLayout.setVisibility(View.VISIBLE);

    }
}
