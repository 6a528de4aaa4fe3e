/*
 * Sends the button code stored as a numeric string tag on the clicked view.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class AppleTvKeyClickListener implements View.OnClickListener {

    final RmAppleTvActivity activity;

    AppleTvKeyClickListener(RmAppleTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing or non-numeric tag makes parseInt throw.
        activity.sendButtonCode(Integer.parseInt((String) v.getTag()));
    }
}
