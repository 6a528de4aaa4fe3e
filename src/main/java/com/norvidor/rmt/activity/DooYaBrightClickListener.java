/*
 * Opens a menu of opening percentages for the curtain. It builds one title per
 * SmartLightConstant.BRIGHTS entry, formatted as a percent string, and BrightSelectListener
 * handles the pick.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.SmartLightConstant;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DooYaBrightClickListener extends DelayedClickListener {
	final SelectDooYaActivity activity;

	DooYaBrightClickListener(SelectDooYaActivity selectDooYaActivity) {
		activity = selectDooYaActivity;
	}

	@Override
	public void doOnClick(View view) {

		String[] titles = new String[SmartLightConstant.BRIGHTS.length];
		for (int i = 0; i < SmartLightConstant.BRIGHTS.length; i++) {
			// Titles keep the array's order, so a menu index maps straight back to BRIGHTS in
			// BrightSelectListener.
			titles[i] = activity.getString(R.string.format_tem_percent_int, SmartLightConstant.BRIGHTS[i]);
		}

		TitledMenuDialog.showMenu(activity, activity.getString(R.string.select_open_percent), titles, new BrightSelectListener(this));
	}
}
