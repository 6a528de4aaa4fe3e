/*
 * Handles the reply to a query for today's detailed energy readings. onStart shows a "querying"
 * dialog, and onResult dismisses it, then reports a network or device error by toast. On result
 * code 0, it parses the data and fills activity.todayData with 48 averaged points. It then shows
 * the total power and draws the graph through showTodayGraph.
 */
package com.norvidor.rmt.activity;

import android.util.Log;

import cn.com.broadlink.blnetworkdataparse.BLSPminiPlusDetailEnergy;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class TodayQueryCallback implements SendCallback {
    MyProgressDialog progressDialog;
    final SpMiniPlusEnergyTodayActivity activity;
    
    TodayQueryCallback(SpMiniPlusEnergyTodayActivity spminiplusenergytodayactivity) {
        activity = spminiplusenergytodayactivity;
    }
    
    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.querying);
        progressDialog.show();
        if (RmtApplaction.isOverseas) {
            Log.i("queryTodayData", "-----------------------------");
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
            BLSPminiPlusDetailEnergy bLSPminiPlusDetailEnergy =
                activity.dataParser
                    .BLSPminiPlusGetDayEnergyResultParse(senddataresultinfo.data);
            // The list is cleared first, so a new query replaces the previous 48 points instead of
            // adding to them.
            activity.todayData.clear();
            // Each of the 48 points is the mean of three consecutive readings
            int i = 0;
            do {
                if (i >= 48) {
                    // This is the loop's only exit on success. Power is divided by 1000 before
                    // rounding, so 12345 becomes 12.345 before it goes to roundTo2Decimals.
                    activity.totalPowerView.setText(""
                        + AppHelper.roundTo2Decimals((float) bLSPminiPlusDetailEnergy.power
                            / 1000F));
                    SpMiniPlusEnergyTodayActivity.showTodayGraph(activity);
                    return;
                }
                int samples[] = new int[3];
                // Point i reads energy[3i] through energy[3i+2], so the last point needs indexes
                // up to 143. An array shorter than 144 makes arraycopy throw.
                System.arraycopy(bLSPminiPlusDetailEnergy.energy, i * 3, samples, 0, 3);
                float sum = 0.0F;
                int k = 0;
                for (int l = 0; l < 3; l++) {
                    int sample = samples[k];
                    int next = k + 1;
                    sum += (float) sample / 1000F;
                    k = next;
                }
                // Each reading is divided by 1000 before summing, and the mean is rounded to three
                // decimals. For example, readings 1000, 2000 and 2500 give (1 + 2 + 2.5) / 3 =
                // 1.8333, which is stored as 1.833.
                activity.todayData.add(Float.valueOf((float) (Math.round(1000F * (sum / 3F)) / 1000.0)));
                i++;
            } while (true);
        } else {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(
                activity, senddataresultinfo.getResultCode()));
            return;
        }
    }
}
