/*
 * Handles the reply to a yearly energy query. onStart shows a "querying" dialog, and onResult
 * dismisses it, then toasts a network or device error. On result code 0, it replaces
 * activity.energyInfoList with the parsed entries, pads the list to twelve and refreshes the view.
 */
package com.norvidor.rmt.activity;

import android.util.Log;

import cn.com.broadlink.blnetworkdataparse.BLSP2EnergyInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2EnergyList;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class YearQueryCallback implements SendCallback {
    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.querying);
        progressDialog.show();
        if (RmtApplaction.isOverseas) {
            Log.i("queryWeekData", "-----------------------------");
        }
    }
    
    @Override
    public final void onResult(SendDataResultInfo senddataresultinfo) {
        // progressDialog is only assigned in onStart, so onStart must have run before onResult.
        progressDialog.dismiss();
        if (senddataresultinfo == null) {
            AppHelper.showToastRes(activity, R.string.err_network);
            return;
        }
        if (senddataresultinfo.resultCode == 0) {
            Log.d("query_success", "-----------------------------");
            BLSP2EnergyList bLSP2EnergyList =
                activity.dataParser.BLSP2GetEnergyListResultParse(senddataresultinfo.data);
            // When parsing returns null, nothing is cleared or refreshed, so the screen keeps the
            // previous data.
            if (bLSP2EnergyList != null) {
                activity.energyInfoList.clear();
                activity.energyInfoList.addAll(bLSP2EnergyList.energyList);
                // Pad to one entry per month
                int i = 1 + activity.energyInfoList.size();
                while (i < 13) {
                    activity.energyInfoList.add(new BLSP2EnergyInfo());
                    i++;
                }
                activity.refreshEnergyView();
            }
        } else {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(
                activity, senddataresultinfo.getResultCode()));
        }
    }
    
    YearQueryCallback(SpMiniPlusEnergyYearActivity spminiplusenergyyearactivity) {
        activity = spminiplusenergyyearactivity;
    }
    
    final SpMiniPlusEnergyYearActivity activity;
    MyProgressDialog progressDialog;
}
