/*
 * TimerTask that passes the same query parameter, fixed at construction, to
 * M1HomeFragment.queryInfo whenever the Timer fires it. It runs on the Timer's own thread, not the
 * UI thread.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.net.data.M1QueryInfoParam;

import java.util.TimerTask;

final class QueryInfoTask extends TimerTask {
    
    QueryInfoTask(M1HomeFragment fragment, M1QueryInfoParam param) {
        this.fragment = fragment;
        this.queryParam = param;
    }
    
    @Override
    public final void run() {
        fragment.queryInfo(queryParam);
    }
    
    final M1HomeFragment fragment;
    final M1QueryInfoParam queryParam;

}
