package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.DelayedClickListener;

final class WeixinControlEmptyCheckClick extends DelayedClickListener {
	final WeixinControlListActivity activity;

	WeixinControlEmptyCheckClick(WeixinControlListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {
		// With no device selected, a toast asks the user to choose one; else each selected device
		// gets a new QR code, shown once it is made.
		if (activity.selectedDevices.isEmpty()) {
			AppHelper.showToastRes(activity, R.string.plase_select_device);
		} else {
			for (ManageDevice device : activity.selectedDevices) {
				new WeixinQrTicketTask(activity, device, true, ticket -> WeixinQrClickListener.open(activity, device, ticket.getQrticket())).execute();
			}
		}
	}
}
