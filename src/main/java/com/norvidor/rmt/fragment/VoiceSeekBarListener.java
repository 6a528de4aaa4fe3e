/*
 * Seek-bar listener that sends the volume only when the user lets go of the thumb, not on each
 * progress step, so one drag produces one request.
 */
package com.norvidor.rmt.fragment;

import android.widget.SeekBar;

import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1SetVoiceParam;

final class VoiceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    
    VoiceSeekBarListener(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
    
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        M1SetVoiceParam param = new M1SetVoiceParam();
        param.setValue(seekBar.getProgress());
        // isBusy stays true until VoiceSeekCallback runs on any reply, which keeps
        // ShowControlsRunnable from reshowing the controls in the meantime.
        fragment.isBusy = true;
        fragment.socketAccessor.sendAsync(fragment.device, param, HttpBaseResult.class, new VoiceSeekCallback(this));
    }
    
    final M1HomeFragment fragment;
    
}
