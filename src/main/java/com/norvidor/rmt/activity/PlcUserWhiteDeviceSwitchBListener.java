/*
 * On each click, flips the activity's downloadEnabled flag and sets downloadButton's background to
 * the on or off switch drawable that matches the new value.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;

final class PlcUserWhiteDeviceSwitchBListener
        implements View.OnClickListener {

    final PlcUserWhiteDeviceDetailActivity activity;

    PlcUserWhiteDeviceSwitchBListener(final PlcUserWhiteDeviceDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // The flag is flipped first, so the check below reads the new state.
        this.activity.downloadEnabled = !this.activity.downloadEnabled;
        if (this.activity.downloadEnabled) {
            this.activity.downloadButton.setBackgroundResource(R.drawable.switch_on);
        }
        else {
            this.activity.downloadButton.setBackgroundResource(R.drawable.switch_off);
        }
    }
}
