package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class S1CommandSceneMenuListener implements
		TitledMenuDialog.TitledMenuClickListener {
	final S1SelectCommandActivity activity;
	final ManageDevice device;
	final String[] names;

	S1CommandSceneMenuListener(S1SelectCommandActivity activity, String[] names, ManageDevice device) {
		this.activity = activity;
		this.names = names;
		this.device = device;
	}

	@Override
	public void onClick(int which) {
		// The last two entries add a command at once. With 6 names, entry 4 gives code 8 and entry
		// 5 gives 9. Earlier entries open showMultiSwitchStatusDialog.
		if (!(which < names.length - 2)) {
			activity.overridePendingTransition(0, R.anim.roll_down);
			S1SelectCommandActivity.addHonyarMs4Command(activity, device, 
					device.getDeviceName() + " " + names[which],
					(which == names.length - 2) ? 8 : 9);
		} else {
			S1SelectCommandActivity.showMultiSwitchStatusDialog(activity, device, names[which], which);

		}
	}
}
