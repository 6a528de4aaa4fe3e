/*
 * Reply callback for the drag-end volume request that clears the fragment's isBusy flag whatever
 * the result, reaching the fragment through the seek-bar listener.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.udp.JSONScoketAccessor;

final class VoiceSeekCallback implements JSONScoketAccessor.ResultCallback {
    
    VoiceSeekCallback(VoiceSeekBarListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final <T> void onResult(T result) {
        listener.fragment.isBusy = false;
    }
    
    final VoiceSeekBarListener listener;
    
}
