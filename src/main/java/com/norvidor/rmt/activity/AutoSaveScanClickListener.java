/*
 * Starts a power scan on tap. It zeroes the running sum and the sample list, shows the progress
 * dialog, then schedules ScanTimerTask to run every 1000 ms with no initial delay.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

import java.util.Timer;

final class AutoSaveScanClickListener extends DelayedClickListener {

    final Sp2SetAutoSaveActivity activity;

    AutoSaveScanClickListener(Sp2SetAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // Clearing power and list together keeps the new average from mixing in samples of an
        // earlier scan.
        activity.power = 0;
        Sp2SetAutoSaveActivity.resetLoadingCount(activity);
        activity.progressDialog.show();
        activity.list.clear();
        activity.scanHintView.setText(R.string.scaning);
        // The null check keeps a second tap from starting a parallel scan, and loadingStatus lets
        // CurrentPowerCallback record samples.
        if (activity.timer == null) {
            activity.loadingStatus = true;
            activity.timer = new Timer();
            activity.timer.schedule(new ScanTimerTask(this), 0, 1000);
        }
    }
}
