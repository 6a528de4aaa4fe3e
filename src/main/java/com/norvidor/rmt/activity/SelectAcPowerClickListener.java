/*
 * Toggles the cloud air conditioner's power status and updates the switch image, the title's
 * on/off suffix and the value settings' visibility to match.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;

final class SelectAcPowerClickListener implements View.OnClickListener {
    final SelectAcActivity activity;

    SelectAcPowerClickListener(SelectAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any status other than 1 turns power on, so the second branch runs only when the status
        // is 1 and sets it to 0.
        if (activity.cloudCode.getStatus() != 1) {
            activity.cloudCode.setStatus(1);
            activity.switchButton.setBackgroundResource(R.drawable.switch_on);
            activity.cloudAcText.setText(activity.getString(R.string.cloud_ac) + "(" + activity.getString(R.string.switch_on) + ")");
            // Value settings reappear only when hasValues is set; turning power off always hides
            // them.
            if (activity.hasValues) {
                activity.valueLayout.setVisibility(View.VISIBLE);
            }
        } else if (activity.cloudCode.getStatus() != 0) {
            activity.cloudCode.setStatus(0);
            activity.switchButton.setBackgroundResource(R.drawable.switch_off);
            activity.valueLayout.setVisibility(View.GONE);
            activity.cloudAcText.setText(activity.getString(R.string.cloud_ac) + "(" + activity.getString(R.string.switch_off) + ")");
        }
    }

}
