package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Sends index 2 with state 1. Indexes 0 and 1 are the single lines.
 */
final class SwitchTwoOnClickListener extends DelayedClickListener{
final HonyarSwitchTwoActivity activity;
    
    SwitchTwoOnClickListener(HonyarSwitchTwoActivity activity){
       this.activity = activity;
    }

    @Override
	public void doOnClick(View v) {
		// Ignored while a command is in flight.
		if (!activity.isBusy)
        {
            activity.sendSwitchControl(2, 1);
        }
	}

}
