/*
 * A Runnable started by HonyarMs4ResultCallback after a successful reply; run calls
 * ServerTimeSync.syncServerTime on that worker thread.
 */
package com.norvidor.rmt.udp;

import com.norvidor.rmt.common.ServerTimeSync;

final class HonyarMs4SyncRunnable implements Runnable
{
    final HonyarMs4ResultCallback owner;

    HonyarMs4SyncRunnable(HonyarMs4ResultCallback callback)
    {
        this.owner = callback;
    }

    public final void run()
    {
        new ServerTimeSync();
        ServerTimeSync.syncServerTime();
    }
}
