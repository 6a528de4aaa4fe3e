/*
 * Handles the reply to a single-line switch command. onStart sets the activity's isOn flag, which
 * SwitchOneLineClickListener checks to ignore taps while a command is pending. onResult clears
 * that flag, copies both line states from a successful reply, reports failures by toast and then
 * redraws the switch.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.example.bljnitest.HoneyWellSwitchState;

final class SwitchOneControlCallback implements SendCallback {
    final HonyarSwitchOneActivity activity;
    SwitchOneControlCallback(HonyarSwitchOneActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        activity.isOn = true;   
    }
    
    @Override
    public void onResult(SendDataResultInfo result) {
        // The flag is cleared before anything else, so the switch accepts taps again whatever the
        // outcome.
        activity.isOn = false;
        
        if (result != null)
        {
            if (result.getResultCode() == 0)
            {
                // A reply that parses to null leaves the stored line states unchanged, but the
                // view is still refreshed below.
                HoneyWellSwitchState state = activity.honeyWellParser.parseControlHonyWellSwitchResult(result.data);
                if (state != null)
                {
                    activity.device.getHoneyWellSwitchResultInfo().lineOneState = state.lineOneState;
                    activity.device.getHoneyWellSwitchResultInfo().lineTwoState = state.lineTwoState;
                }
            }
            else
            {
                // A nonzero code is turned into a message by ErrorCodeMessages; a null result is
                // reported as a network error instead.
                AppHelper.showToast(activity,ErrorCodeMessages.getErrorMessage(activity, result.getResultCode()));
            }
        }
        else
        {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
        
        // This runs on every path through onResult, so the view always matches the stored state
        // after a reply.
        activity.refreshSwitchState();
    }
}
