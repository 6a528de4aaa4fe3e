/*
 * Switches the time-set screen to its open-time tab. The open tag and time text turn blue, the
 * close ones turn black, and only the open-time selector is shown.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class StartTabClickListener extends DelayedClickListener {
    final PlcMacTimeSetActivity activity;

    StartTabClickListener(PlcMacTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.openTimeTagText.setTextColor(activity.getResources().getColor(R.color.eair_title_blue_normal));
        activity.openTimeText.setTextColor(activity.getResources().getColor(R.color.eair_title_blue_normal));
        activity.closeTimeTagText.setTextColor(activity.getResources().getColor(R.color.eair_text_black));
        activity.closeTimeText.setTextColor(activity.getResources().getColor(R.color.eair_text_black));

        // GONE rather than INVISIBLE takes the close selector out of layout, so only one selector
        // occupies space; EndTabClickListener does the mirror image.
        activity.openTimeSelectorLayout.setVisibility(View.VISIBLE);
        activity.closeTimeSelectorLayout.setVisibility(View.GONE);
    }
}
