package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Sends index 2 with state 0, mirroring the on button.
 */
final class SwitchTwoOffClickListener extends DelayedClickListener{
final HonyarSwitchTwoActivity activity;
    
    SwitchTwoOffClickListener(HonyarSwitchTwoActivity activity){
       this.activity = activity;
    }

    @Override
	public void doOnClick(View v) {
		// Ignored while a command is in flight.
		if (!activity.isBusy)
        {
            activity.sendSwitchControl(2, 0);
        }
	}

}
