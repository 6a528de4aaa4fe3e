/*
 * Runs a device info query for the bind source screen from a timer. The query parameters are fixed
 * when the task is built.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.data.M1QueryInfoParam;

import java.util.TimerTask;

final class BindSourceQueryTask extends TimerTask {
    final M1BindSoureListActivity activity;
    final M1QueryInfoParam param;

    BindSourceQueryTask(M1BindSoureListActivity bindSourceListActivity, M1QueryInfoParam queryParam) {
        activity = bindSourceListActivity;
        param = queryParam;
    }

    @Override
    public final void run()
    {
        // When scheduled on a java.util.Timer, this runs on that timer's own thread, not the main
        // thread.
        M1BindSoureListActivity.queryDeviceInfo(activity, param);
    }
}
