package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Toggles line one, which is index 0 for setSwitchState.
 */
final class SwitchTwoLineOneClickListener extends DelayedClickListener{
final HonyarSwitchTwoActivity activity;
    
    SwitchTwoLineOneClickListener(HonyarSwitchTwoActivity activity){
       this.activity = activity;
    }

    @Override
	public void doOnClick(View v) {
		// isBusy is held while a command is in flight, so taps then do nothing.
		if (!activity.isBusy)
        {
            if (activity.device.getHoneyWellSwitchResultInfo().lineOneState == 1)
            {
                activity.setSwitchState(0, 0);
            }
            else
            {
                activity.setSwitchState(0, 1);
            }
        }
	}

}
