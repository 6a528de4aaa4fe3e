/*
 * Confirms the region picked on the district screen, checking it against the app's current
 * district before anything changes.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class DistrictConfirmClickListener extends DelayedClickListener {

	final SelectDistrictActivity activity;
    
	DistrictConfirmClickListener(SelectDistrictActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {
		if (activity.selectedIndex != 0) {
			// Moving from CN to another country shows a message and keeps the screen open. Picking
			// CN starts QueryDistrictTask and also keeps it open. Any other choice is applied at
			// once and the screen closes. With selectedIndex 0 the screen just closes.
			if (activity.settings.getAppDistrict().equals("CN") && !activity.locales.get(activity.selectedIndex).getCountry().equals("CN")) {
				activity.pop(activity.getString(R.string.please_update_device_list));
				return;
			} else if (activity.locales.get(activity.selectedIndex).getCountry().equals("CN")) {
				activity.new QueryDistrictTask().execute();
				return;
			} else {
				activity.changeDistrict();
			}
		}
		activity.finish();
	}

}
