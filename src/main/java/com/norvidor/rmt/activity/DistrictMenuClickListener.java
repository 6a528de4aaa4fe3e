/*
 * Reacts to a button in a district-screen dialog: button 0 runs ResetNetworkTask, and any other
 * index does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class DistrictMenuClickListener implements AlertDialogs.ButtonListener {

	final SelectDistrictActivity activity;
    
	DistrictMenuClickListener(SelectDistrictActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(int index) {
		switch (index) {
		case 0:
			activity.new ResetNetworkTask().execute();
			break;
		default:
			break;
		}
	}
}
