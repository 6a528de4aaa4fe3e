package com.norvidor.rmt.activity;

import android.util.Log;

import cn.com.broadlink.blnetworkdataparse.BLSP2CurrentPower;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.udp.SendCallback;

/**
 * Adds one power sample per successful reply, but only while a scan is running (loadingStatus).
 */
final class CurrentPowerCallback implements SendCallback {
	
	final Sp2SetAutoSaveActivity activity;
	
	CurrentPowerCallback(Sp2SetAutoSaveActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onStart() {
    	
    }

    @Override
    public void onResult(SendDataResultInfo result) {
    	if (result != null) {
    		if (result.resultCode == 0) {
    			BLSP2CurrentPower power = activity.dataParser.BLSP2GetCurrentPowerResultParse(result.data);
    			if (RmtApplaction.isOverseas) {
                    Log.i("============power===========", "" + power.power);
                }
        		// The lock on list keeps the sum, the list and the average consistent with
        		// one another.
        		synchronized (activity.list) {
        			// Divides by 1000 and keeps two decimals, so 12340 becomes 12.34.
        			float value = (float) (Math.round(power.power / 1000f * 100) / 100.0);
        			if (activity.loadingStatus) {
        				activity.power += value;
        				activity.list.add(value);
        				// Shows the rounded average: samples of 12.34 and 13.66 add up to 26.0,
        				// divided by 2 that gives 13.
        				activity.valueEdit.setText(String.valueOf(Math.round(activity.power / activity.list.size())));
        			}
    			}
			}
		}
    }
}
