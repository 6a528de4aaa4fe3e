/*
 * Runs on a timer thread and hands the stored byte array to a new RefreshTask of the fragment,
 * calling its run() directly so the refresh executes on that same timer thread.
 */
package com.norvidor.rmt.fragment;

import java.util.TimerTask;

final class ByteArrayTimerTask extends TimerTask {
    
    final A1HomeFragment fragment;
    final byte[] data;
    
    ByteArrayTimerTask(A1HomeFragment fragment, byte[] data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        fragment.new RefreshTask(fragment, data).run();
    }
}
