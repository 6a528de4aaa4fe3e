/*
 * Socket callback that clears the fragment's isBusy flag on every reply and never reads the
 * result, so a failed reply clears it too.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.udp.JSONScoketAccessor;

final class ClearBusyCallback implements JSONScoketAccessor.ResultCallback {
    
    ClearBusyCallback(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final <T> void onResult(T result) {
        fragment.isBusy = false;
    }
    
    final M1HomeFragment fragment;
    
}
