package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Flips only the local status flag and the switch image; nothing is sent to the device here.
 */
final class AutoSaveSwitchClickListener extends DelayedClickListener {

    final Sp2SetAutoSaveActivity activity;

    AutoSaveSwitchClickListener(Sp2SetAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        if (activity.status) {
            activity.status = false;
            activity.enableButton.setBackgroundResource(R.drawable.switch_off);

        } else {
            activity.status = true;
            activity.enableButton.setBackgroundResource(R.drawable.switch_on);
        }
    }
}
