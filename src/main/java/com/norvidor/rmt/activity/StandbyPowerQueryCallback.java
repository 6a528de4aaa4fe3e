/*
 * Handles the reply to a standby-power query. On result code 0 it parses the data with the
 * activity's dataParser and passes the auto-save info to showAutoSaveInfo. No progress dialog is
 * shown. A non-zero code shows the mapped error text.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.BLSP2AutoSaveInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class StandbyPowerQueryCallback implements SendCallback {
	
	final Sp2SetAutoSaveActivity activity;
	
	StandbyPowerQueryCallback(Sp2SetAutoSaveActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        if (result != null) {
            if (result.resultCode == 0) {
            	BLSP2AutoSaveInfo data = activity.dataParser.BLSP2GetStandbyPowerResultParse(result.data);
            	Sp2SetAutoSaveActivity.showAutoSaveInfo(activity, data);
            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
            }
        } else {
            // A null result means no reply arrived, so a generic network error toast is shown.
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
