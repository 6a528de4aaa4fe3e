/*
 * Toggles the single switch line: it sends 0 when the stored line-one state is 1 and 1 otherwise.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchOneLineClickListener extends DelayedClickListener {
   final HonyarSwitchOneActivity activity;
    
   SwitchOneLineClickListener(HonyarSwitchOneActivity activity){
      this.activity = activity;
   }
    
    @Override
    public void doOnClick(View v) {
        // Taps are dropped while isOn is true, which SwitchOneControlCallback holds from onStart
        // until onResult.
        if (!activity.isOn)
        {
            // Any state other than 1 counts as off, so it sends 1.
            if (activity.device.getHoneyWellSwitchResultInfo().lineOneState == 1)
            {
                HonyarSwitchOneActivity.sendSwitchControl(activity, 0);
            }
            else
            {
                HonyarSwitchOneActivity.sendSwitchControl(activity, 1);
            }
        }
    }
}
