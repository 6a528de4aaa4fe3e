package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class S1CommandDeviceMenuListener implements
		TitledMenuDialog.TitledMenuClickListener {
	final S1SelectCommandActivity activity;
	final ManageDevice device;
	final String[] names;

	S1CommandDeviceMenuListener(S1SelectCommandActivity activity, ManageDevice device, String[] names) {
		this.activity = activity;
		this.device = device;
		this.names = names;
	}

	@Override
	public void onClick(int which) {
		// Entries 0 to 3 open that switch's status menu for a further choice. Entry 4 adds a
		// command with code 8 at once, and 5 or higher adds one with code 9.
		if (!(which < 4)) {
			activity.overridePendingTransition(0, R.anim.roll_down);
			S1SelectCommandActivity.addHonyarMs3Command(activity, device,
					device.getDeviceName() + " " + names[which],
					(which == 4) ? 8 : 9);
		} else {
			S1SelectCommandActivity.showSwitchStatusDialog(activity, device, names[which], which);
		}
	}
}
