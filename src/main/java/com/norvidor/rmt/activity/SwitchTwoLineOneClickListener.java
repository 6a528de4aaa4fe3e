/*
 * Tap handler for line one of the two-line switch; it flips the line from its last known state.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Toggles line one, which is index 0 for sendSwitchControl.
 */
final class SwitchTwoLineOneClickListener extends DelayedClickListener{
final HonyarSwitchTwoActivity activity;
    
    SwitchTwoLineOneClickListener(HonyarSwitchTwoActivity activity){
       this.activity = activity;
    }

    @Override
	public void doOnClick(View v) {
		// Ignored while isBusy is true, which SwitchTwoControlCallback holds from onStart until
		// onResult.
		if (!activity.isBusy)
        {
            // A state of 1 sends value 0; any other state, including unknown ones, sends 1.
            if (activity.device.getHoneyWellSwitchResultInfo().lineOneState == 1)
            {
                activity.sendSwitchControl(0, 0);
            }
            else
            {
                activity.sendSwitchControl(0, 1);
            }
        }
	}

}
