/*
 * Switches the time-set screen to its close-time tab. The close tag and time text turn blue, the
 * open ones turn black, and only the close-time selector is shown.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class EndTabClickListener extends DelayedClickListener {
    final PlcMacTimeSetActivity activity;

    EndTabClickListener(PlcMacTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        activity.openTimeTagText.setTextColor(activity.getResources().getColor(R.color.eair_text_black));
        activity.openTimeText.setTextColor(activity.getResources().getColor(R.color.eair_text_black));
        activity.closeTimeTagText.setTextColor(activity.getResources().getColor(R.color.eair_title_blue_normal));
        activity.closeTimeText.setTextColor(activity.getResources().getColor(R.color.eair_title_blue_normal));

        // GONE rather than INVISIBLE takes the open selector out of layout, so only one selector
        // occupies space; StartTabClickListener does the mirror image.
        activity.openTimeSelectorLayout.setVisibility(View.GONE);
        activity.closeTimeSelectorLayout.setVisibility(View.VISIBLE);
    }
}
