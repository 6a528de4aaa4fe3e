/*
 * Shows the time layout of S1DelaySetActivity while the enable switch is checked and removes it
 * while unchecked.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.CompoundButton;

final class DelayEnableListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final S1DelaySetActivity activity;

    DelayEnableListener(S1DelaySetActivity s1DelaySetActivity) {
        activity = s1DelaySetActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            activity.timeLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also frees the space the layout took.
            activity.timeLayout.setVisibility(View.GONE);
        }
    }
}
