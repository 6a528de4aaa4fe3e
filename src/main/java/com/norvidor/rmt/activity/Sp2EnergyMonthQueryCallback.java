/*
 * Handles the reply to a month energy query. onStart shows a querying dialog; onResult dismisses
 * it, parses the reply into the activity's energy list and redraws the month view. For the current
 * month the list is padded with empty entries up to the month's last day. Error codes show a
 * mapped message and a null result shows a network error.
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

final class Sp2EnergyMonthQueryCallback implements SendCallback {
	
	/**
	 * Created in onStart and dismissed in onResult, so onStart must run first.
	 */
	MyProgressDialog	progressDialog;
	
	final Sp2EnergyMonthActivity	activity;
	/**
	 * The month is 1-based, because it is compared with Calendar.MONTH plus 1.
	 */
	final int	month;
	final Calendar	calendar;

	Sp2EnergyMonthQueryCallback(Sp2EnergyMonthActivity activity, int month, Calendar calendar) {

		this.activity = activity;
		this.month = month;
		this.calendar = calendar;
	}

	@Override
	public void onStart() {
		
		progressDialog = MyProgressDialog.show(activity);
		MyProgressDialog.setMessage(R.string.querying);
		progressDialog.show();

		if (RmtApplaction.isOverseas) {
			Log.i("queryMonthData", "-----------------------------");
		}

	}

	@Override
	public void onResult(SendDataResultInfo result) {

		progressDialog.dismiss();
		if (result != null) {
			if (result.resultCode == 0) {
				Log.d("query_success", "-----------------------------");

				BLSP2EnergyList energyList = activity.dataParser
						.BLSP2GetEnergyListResultParse(result.data);
				
				// The list is cleared even when parsing returns null, so the month view then shows
				// an empty list instead of the previous month's data.
				activity.energyInfos.clear();
				if (energyList != null) {
					activity.energyInfos.addAll(energyList.energyList);
				}

				// pad the current month with empty entries up to the last day
				if (month == calendar.get(Calendar.MONTH) + 1) {
					// Counting continues from the current size. For example, 12 entries in a
					// 31-day month add entries for days 13 to 31, 19 in all. A list already at or
					// past the last day gets nothing added.
					for (int i = activity.energyInfos.size() + 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
						activity.energyInfos.add(new BLSP2EnergyInfo());
					}
				}

				activity.updateMonthView();
			}
			else {
				AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.getResultCode()));
			}
		}
		else {
			AppHelper.showToastRes(activity, R.string.err_network);
		}
	}

}
