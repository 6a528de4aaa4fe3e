/*
 * Tap handler for line two of the two-line switch; it flips the line from its last known state.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Toggles line two, which is index 1 for sendSwitchControl.
 */
final class SwitchTwoLineTwoClickListener extends DelayedClickListener{
final HonyarSwitchTwoActivity activity;
    
    SwitchTwoLineTwoClickListener(HonyarSwitchTwoActivity activity){
       this.activity = activity;
    }

    @Override
	public void doOnClick(View v) {
	    // Ignored while isBusy is true, which SwitchTwoControlCallback holds from onStart until
	    // onResult.
	    if (!activity.isBusy)
        {
            // A state of 1 sends value 0; any other state sends 1.
            if (activity.device.getHoneyWellSwitchResultInfo().lineTwoState == 1)
            {
                activity.sendSwitchControl(1, 0);
            }
            else
            {
                activity.sendSwitchControl(1, 1);
            }
        }
	}

}
