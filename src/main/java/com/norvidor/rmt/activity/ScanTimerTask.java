/*
 * Fires once a second on the Timer's own thread during a scan. Each tick sends one current-power
 * query and counts the ticks in loadingCount.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class ScanTimerTask extends TimerTask {

    final AutoSaveScanClickListener clickListener;

    ScanTimerTask(AutoSaveScanClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // Counts 0 through 9 each send a query, so a scan starting from 0 sends ten queries and
        // finishes on the eleventh tick. UI work goes through runOnUiThread because this runs off
        // the main thread.
        if (clickListener.activity.loadingCount < 10) {
            Sp2SetAutoSaveActivity.queryCurrentPower(clickListener.activity);
            clickListener.activity.loadingCount++;
            clickListener.activity.runOnUiThread(new ScanProgressUpdater(this));
        } else {
            clickListener.activity.runOnUiThread(new ScanFinishTask(this));
            // Clearing loadingStatus stops sample collection, and nulling the timer lets the next tap start
            // a new scan.
            clickListener.activity.loadingStatus = false;
            clickListener.activity.timer.cancel();
            clickListener.activity.timer = null;
        }
    }
}
