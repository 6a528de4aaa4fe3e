/*
 * Reply callback for SetVoiceRunnable's volume request that clears the fragment's isBusy flag on
 * every reply and never reads the result.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.udp.JSONScoketAccessor;

final class VoiceTaskCallback implements JSONScoketAccessor.ResultCallback {
    
    VoiceTaskCallback(SetVoiceRunnable task) {
        this.task = task;
    }
    
    @Override
    public final <T> void onResult(T result) {
        task.fragment.isBusy = false;
    }
    
    final SetVoiceRunnable task;
    
}
