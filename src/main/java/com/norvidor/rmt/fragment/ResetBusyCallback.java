/*
 * Socket callback that resets the fragment's isBusy flag to false on any reply, whether null,
 * failed or successful, because it never reads the result.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.udp.JSONScoketAccessor;

final class ResetBusyCallback implements JSONScoketAccessor.ResultCallback {
    
    ResetBusyCallback(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final <T> void onResult(T result) {
        fragment.isBusy = false;
    }
    
    final M1HomeFragment fragment;
    
}
