/*
 * A Runnable started by HonyarMs4ResultCallbackB after a successful reply; its run method calls
 * ServerTimeSync.syncServerTime on that thread.
 */
package com.norvidor.rmt.udp;

import com.norvidor.rmt.common.ServerTimeSync;

final class HonyarMs4SyncRunnableB implements Runnable
{
    final HonyarMs4ResultCallbackB owner;

    HonyarMs4SyncRunnableB(HonyarMs4ResultCallbackB callback)
    {
        this.owner = callback;
    }

    public final void run()
    {
        new ServerTimeSync();
        ServerTimeSync.syncServerTime();
    }
}
