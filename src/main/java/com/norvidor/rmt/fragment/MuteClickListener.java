/*
 * Toggles mute: the volume slider is first moved to match the change, then the MUTE key is sent to
 * the device.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.data.M1Constat;

final class MuteClickListener implements View.OnClickListener
{
    M1HomeFragment        fragment;
    
    MuteClickListener(M1HomeFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        // The slider is set from the last known device state. When getMute() is 0 it drops to 0;
        // otherwise it returns to getVol().
        if (this.fragment.deviceInfo.getMute() == 0)
        {
            this.fragment.volumeSeekBar.setProgress(0);
        }
        else
        {
            this.fragment.volumeSeekBar.setProgress(this.fragment.deviceInfo.getVol());
        }
        this.fragment.sendKey(M1Constat.KEY.MUTE);
    }
}
