/*
 * Loads a week's energy list. onStart shows a "querying" dialog, and onResult closes it. On
 * success, onResult copies the parsed entries into energyInfos, pads the list to seven entries and
 * redraws through refreshWeekViews. When the overseas flag is set, it also logs the raw reply as
 * hex, along with the entry count. Error codes and a null result only show a toast.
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

final class WeekEnergyQueryCallback implements SendCallback {

    MyProgressDialog progressDialog;
    final Sp2EnergyWeekActivity activity;

    WeekEnergyQueryCallback(Sp2EnergyWeekActivity activity) {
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
                // If parsing returns null, the old entries are kept, but the padding and redraw
                // below still run.
                if (energyList != null) {
                    activity.energyInfos.clear();
                    activity.energyInfos.addAll(energyList.energyList);
                }
                // pad up to seven days
                for (int i = activity.energyInfos.size() + 1; i <= 7; i++) {
                    // The loop starts at size+1, so it adds 7 - size blank entries. With 3 entries
                    // it adds 4 blanks; with 7 or more it adds none, so the list is never shorter
                    // than seven.
                    activity.energyInfos.add(new BLSP2EnergyInfo());
                }
                Sp2EnergyWeekActivity.refreshWeekViews(activity);

                if (RmtApplaction.isOverseas) {
                    final StringBuffer buffer = new StringBuffer();
                    for (final byte b : result.data) {
                        // Each byte becomes two lowercase hex digits. A negative byte such as -1
                        // prints as "ff", because %02x formats a Byte by its unsigned value.
                        buffer.append(String.format("%02x" , b));
                    }
                    Log.i("fata" , String.valueOf(buffer));
                    if (energyList != null) {
                        Log.i("energy_size" , energyList.energyList.size() + "");
                    }
                }

            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.getResultCode()));
            }
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
