/*
 * Handles the reply to a monthly energy query. onStart shows a "querying" progress dialog, and
 * onResult dismisses it. onResult then either toasts a network or device error, or parses the
 * reply into activity.energyInfos and redraws through refreshEnergyView. The month and calendar
 * given to the constructor decide whether the list is padded with empty entries up to the last
 * day.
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

import java.util.Calendar;

final class MonthQueryCallback implements SendCallback {
    final SpMiniPlusEnergyMonthActivity activity;
    final Calendar calendar;
    /**
     * This is the 1-based month the query was for. It is compared with the calendar's 0-based
     * month to tell whether it is the current month.
     */
    final int month;
    MyProgressDialog progressDialog;
    
    MonthQueryCallback(SpMiniPlusEnergyMonthActivity activity, int month,
        Calendar currentCalendar) {
        this.activity = activity;
        this.month = month;
        calendar = currentCalendar;
    }
    
    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.querying);
        progressDialog.show();
        if (RmtApplaction.isOverseas) {
            Log.i("queryMonthData", "-----------------------------");
        }
    }
    
    @Override
    public final void onResult(SendDataResultInfo result) {
        progressDialog.dismiss();
        if (result == null) {
            AppHelper.showToastRes(activity, R.string.err_network);
            return;
        }
        if (result.resultCode == 0) {
            Log.d("query_success", "-----------------------------");
            BLSP2EnergyList bLSP2EnergyList =
                activity.dataParser.BLSP2GetEnergyListResultParse(result.data);
            // The list is cleared even when parsing returns null. The graph then shows only the
            // padding for the current month, or nothing for any other month.
            activity.energyInfos.clear();
            if (bLSP2EnergyList != null)
                activity.energyInfos.addAll(bLSP2EnergyList.energyList);
            // For the current month, pad the list with empty entries
            if (month == 1 + calendar.get(2)) {
                // calendar.get(2) is Calendar.MONTH, which counts from 0, hence the +1. Example:
                // with 10 entries and getMaxDayOfMonth() returning 31, days 11 to 31 get empty entries.
                for (int day = 1 + activity.energyInfos.size(); day <= SpMiniPlusEnergyMonthActivity.getMaxDayOfMonth(); day++)
                    activity.energyInfos.add(new BLSP2EnergyInfo());
            }
        } else {
            // Returning here skips refreshEnergyView, so the data already on screen stays
            // unchanged after an error.
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(
                activity, result.getResultCode()));
            return;
        }
        SpMiniPlusEnergyMonthActivity.refreshEnergyView(activity);
    }
}
