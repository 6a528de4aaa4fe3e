/*
 * Toggles the lamp's power in the shared config, then sends the whole config to the device through
 * sendSlControl.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PowerToggleClickListener extends DelayedClickListener {
    final HonyarSlV2Activity activity;
    
    PowerToggleClickListener(HonyarSlV2Activity activity){
    	this.activity=activity;
    }

    @Override
    public void doOnClick(View v)
    {
        // Turning off also clears both lamp states. Turning on leaves them as they were, so after
        // an off they stay 0.
        if (activity.config.powerState == 1)
        {
            activity.config.powerState = 0;
            activity.config.tinyLampState = 0;
            activity.config.colorLampState = 0;
        }
        else
        {
            activity.config.powerState = 1;
        }
        HonyarSlV2Activity.sendSlControl(activity);
    }

}
