/*
 * Shows or hides the activity's time layout to follow a checkbox: checked makes it visible, and
 * unchecked sets GONE so the layout also gives up its space.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.CompoundButton;

final class A1SetTimeCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    private final A1SetTimeActivity activity;
    
    A1SetTimeCheckListener(final A1SetTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            this.activity.timeLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.timeLayout.setVisibility(View.GONE);
        }
    }
}
