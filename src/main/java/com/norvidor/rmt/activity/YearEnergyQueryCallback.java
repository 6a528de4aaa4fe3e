/*
 * Loads a year's energy list. onStart shows a "querying" dialog, and onResult closes it. On
 * success, onResult copies the parsed entries into energyInfos, pads the list to twelve entries
 * and calls showYearEnergy. Error codes and a null result only show a toast.
 */
package com.norvidor.rmt.activity;

import android.util.Log;

import cn.com.broadlink.blnetworkdataparse.BLSP2EnergyInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2EnergyList;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class YearEnergyQueryCallback implements SendCallback {

    MyProgressDialog progressDialog;
    final Sp2EnergyYearActivity activity;

    YearEnergyQueryCallback(Sp2EnergyYearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.querying);
        progressDialog.show();
        if (RmtApplaction.isOverseas) {
            Log.i("queryWeekData", "-----------------------------");
        }
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        progressDialog.dismiss();
        if (result != null) {
            if (result.resultCode == 0) {
                Log.d("query_success", "-----------------------------");

                BLSP2EnergyList energyList = activity.dataParser.BLSP2GetEnergyListResultParse(result.data);
                // Unlike the week reply, a null parse here skips the padding and the redraw, so
                // the screen keeps its old data.
                if (energyList != null) {
                    activity.energyInfos.clear();
                    activity.energyInfos.addAll(energyList.energyList);
                    // pad up to twelve months
                    for (int i = activity.energyInfos.size() + 1; i <= 12; i++) {
                        // The loop starts at size+1, so it adds 12 - size blank entries; 9 months
                        // of data get 3 blanks. Indexes 0 to 11 therefore always exist after a
                        // successful parse.
                        activity.energyInfos.add(new BLSP2EnergyInfo());
                    }
                    Sp2EnergyYearActivity.showYearEnergy(activity);
                }

            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.getResultCode()));
            }
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
