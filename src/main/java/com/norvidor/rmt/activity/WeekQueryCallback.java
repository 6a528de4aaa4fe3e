/*
 * Handles the reply to a weekly energy query. onStart shows a "querying" dialog, and onResult
 * dismisses it, then either toasts a network or device error, or parses the reply into
 * activity.energyInfos. The list is padded to seven entries and the graph is redrawn. When
 * RmtApplaction.isOverseas is set, the raw reply bytes are also logged as hex, along with the
 * parsed entry count.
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

final class WeekQueryCallback implements SendCallback {
    final SpMiniPlusEnergyWeekActivity activity;
    MyProgressDialog progressDialog;
    
    WeekQueryCallback(SpMiniPlusEnergyWeekActivity spminiplusenergyweekactivity) {
        activity = spminiplusenergyweekactivity;
    }
    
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
        progressDialog.dismiss();
        if (senddataresultinfo == null) {
            AppHelper.showToastRes(activity, R.string.err_network);
            return;
        }
        if (senddataresultinfo.resultCode == 0) {
            Log.d("query_success", "-----------------------------");
            BLSP2EnergyList bLSP2EnergyList =
                activity.dataParser.BLSP2GetEnergyListResultParse(senddataresultinfo.data);
            // When parsing returns null the previous list is kept, and it is only padded and
            // redrawn.
            if (bLSP2EnergyList != null) {
                activity.energyInfos.clear();
                activity.energyInfos.addAll(bLSP2EnergyList.energyList);
            }
            // Pad to one entry per day of the week
            int i = 1 + activity.energyInfos.size();
            while (i < 8) {
                activity.energyInfos.add(new BLSP2EnergyInfo());
                i++;
            }
            // The graph is refreshed before the diagnostic logging below, so the logging does not
            // affect what is shown.
            SpMiniPlusEnergyWeekActivity.refreshEnergyGraph(activity);
            if (RmtApplaction.isOverseas) {
                StringBuffer stringbuffer = new StringBuffer();
                byte data[] = senddataresultinfo.data;
                int length = data.length;
                for (int index = 0; index < length; index++) {
                    byte value = data[index];
                    // Each byte becomes two lowercase hex digits. Java's %x prints a negative Byte
                    // as its unsigned value, so -1 prints as "ff".
                    stringbuffer.append(String.format("%02x", new Object[] {
                            Byte.valueOf(value)
                    }));
                }
                Log.i("fata", String.valueOf((Object) (stringbuffer)));
                if (bLSP2EnergyList != null)
                    Log.i("energy_size",
                        (new StringBuilder()).append(bLSP2EnergyList.energyList.size()).toString());
            }
        } else {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(
                activity, senddataresultinfo.getResultCode()));
        }
    }
}
