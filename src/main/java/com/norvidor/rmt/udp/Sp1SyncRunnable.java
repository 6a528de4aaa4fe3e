/*
 * A Runnable started by Sp1RefreshCallback when lastScanTime is zero; run calls
 * ServerTimeSync.syncServerTime on the worker thread.
 */
package com.norvidor.rmt.udp;

import com.norvidor.rmt.common.ServerTimeSync;

final class Sp1SyncRunnable implements Runnable
{
    final Sp1RefreshCallback owner;

    Sp1SyncRunnable(Sp1RefreshCallback callback)
    {
        this.owner = callback;
    }

    public final void run()
    {
        new ServerTimeSync();
        ServerTimeSync.syncServerTime();
    }
}
