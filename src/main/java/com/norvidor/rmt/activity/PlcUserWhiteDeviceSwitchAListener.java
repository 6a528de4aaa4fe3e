/*
 * On each click, flips the activity's uploadEnabled flag and sets uploadButton's background to the
 * on or off switch drawable that matches the new value.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;

final class PlcUserWhiteDeviceSwitchAListener
        implements View.OnClickListener {

    final PlcUserWhiteDeviceDetailActivity activity;

    PlcUserWhiteDeviceSwitchAListener(final PlcUserWhiteDeviceDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {

        // The flag is flipped first, so the check below reads the new state.
        this.activity.uploadEnabled = !this.activity.uploadEnabled;
        if (this.activity.uploadEnabled) {
            this.activity.uploadButton.setBackgroundResource(R.drawable.switch_on);
        }
        else {
            this.activity.uploadButton.setBackgroundResource(R.drawable.switch_off);
        }

    }
}
