/*
 * Sets the device volume to 15. The slider moves to 15 at once, and a set-voice request is sent
 * asynchronously with no result callback, so the slider shows 15 whatever the reply.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1SetVoiceParam;

final class VolumeMaxClickListener implements View.OnClickListener
{
    M1HomeFragment        fragment;
    
    VolumeMaxClickListener(M1HomeFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        M1SetVoiceParam vParam = new M1SetVoiceParam();
        vParam.setValue(15);
        this.fragment.volumeSeekBar.setProgress(15);
        this.fragment.socketAccessor.sendAsync(this.fragment.device, vParam, HttpBaseResult.class, null);
    }
}
