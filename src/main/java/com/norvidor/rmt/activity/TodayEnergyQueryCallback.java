/*
 * Loads today's energy readings. onStart shows a "querying" dialog, and onResult closes it. On
 * success, onResult turns the parsed day readings into averaged values in powerValues, shows the
 * current power in watts and calls showTodayEnergy. Error codes and a null result only show a
 * toast and leave powerValues as it was.
 */
package com.norvidor.rmt.activity;

import android.util.Log;

import cn.com.broadlink.blnetworkdataparse.BLSP2DetailEnergy;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class TodayEnergyQueryCallback implements SendCallback {

    MyProgressDialog progressDialog;
    final Sp2EnergyTodayActivity activity;

    TodayEnergyQueryCallback(Sp2EnergyTodayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.querying);
        progressDialog.show();
        if (RmtApplaction.isOverseas) {
            Log.i("queryTodayData", "-----------------------------");
        }
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        progressDialog.dismiss();
        if (result != null) {
            if (result.resultCode == 0) {
                Log.d("query_success", "-----------------------------");
                final BLSP2DetailEnergy energy = activity.dataParser.BLSP2GetDayEnergyResultParse(
                        result.data);
                // Clearing first makes each reply replace the graph data instead of adding to it.
                activity.powerValues.clear();
                // 48 half-hour slots, each averaged over 6 samples
                for (int i = 0; i < 48; i++) {
                    int[] half_hour = new int[6];
                    // Copies energy entries 6*i through 6*i+5, so the slots read the first 288
                    // entries in order. System.arraycopy throws if the source array is shorter
                    // than that.
                    System.arraycopy(energy.energy, 6 * i, half_hour, 0, 6);
                    float half_hour_sum = 0;
                    for (int val : half_hour) {
                        half_hour_sum += val / 1000f;
                    }
                    half_hour_sum /= 6;
                    // Example: raw readings 1200, 1300, 1100, 1000, 1400 and 1000 sum to 7.0 after
                    // dividing each by 1000. Divided by 6 that gives 1.1666…, which rounds to
                    // three decimals as 1.167.
                    half_hour_sum = (float) (Math.round(half_hour_sum * 1000) / 1000.0);
                    activity.powerValues.add(half_hour_sum);
                }
                // energy.power is divided by 1000 and passed to roundTo2Decimals before the W unit
                // is appended.
                activity.powerValueView.setText(AppHelper
                        .roundTo2Decimals(energy.power / 1000f)
                        + "W");
                activity.showTodayEnergy();

            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.getResultCode()));
            }
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
