/*
 * A Runnable meant for a worker thread that calls ServerTimeSync.syncServerTime; it keeps a
 * reference to the query task it was given.
 */
package com.norvidor.rmt.udp;

import com.norvidor.rmt.common.ServerTimeSync;

final class CancelSyncRunnable implements Runnable
{
    final com.norvidor.rmt.udp.DeviceOperator.LightmatesQueryTask state;

    CancelSyncRunnable(com.norvidor.rmt.udp.DeviceOperator.LightmatesQueryTask task)
    {
        state = task;
    }

    public final void run()
    {
        new ServerTimeSync();
        ServerTimeSync.syncServerTime();
    }
}
