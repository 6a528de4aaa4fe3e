/*
 * Posted job that sends the volume seek bar's current progress to the device as an
 * M1SetVoiceParam. It does not set isBusy itself, but VoiceTaskCallback clears that flag when any
 * reply returns.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1SetVoiceParam;

final class SetVoiceRunnable implements Runnable {
    
    SetVoiceRunnable(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        M1SetVoiceParam param = new M1SetVoiceParam();
        param.setValue(fragment.volumeSeekBar.getProgress());
        fragment.socketAccessor.sendAsync(fragment.device, param,
                HttpBaseResult.class, new VoiceTaskCallback(this));
    }
    
    final M1HomeFragment fragment;
    
}
