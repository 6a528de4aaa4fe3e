/*
 * Handles the top menu of a four-switch device. The first four entries lead on to a per-switch
 * status menu. Any later entry returns a whole-device action straight to the caller and closes the
 * screen.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceSwitchOptionListener implements TitledMenuDialog.TitledMenuClickListener {

	final SelectDeviceActivity activity;
    final ManageDevice device;
    final String[] options;

	DeviceSwitchOptionListener(SelectDeviceActivity activity, ManageDevice device, String[] options) {
		super();
		this.activity = activity;
		this.device = device;
		this.options = options;
	}

	@Override
	public void onClick(int which) {
		// Entries 0 to 3 open that switch's status menu, carrying their index and label.
		if (which < 4) {
			SelectDeviceActivity.showSubSpStatusDialog(activity, device, options[which], which);
		} else {
			Intent data = new Intent();
			data.putExtra("INTENT_DEVICE_ID", device.getId());

			// Entry 4 sends code 8 and any later entry sends 9. which must be below
			// options.length, since options[which] is read on both paths.
			data.putExtra("INTENT_ACTION", (long) (which == 4 ? 8 : 9));
			data.putExtra("INTENT_NAME", device.getDeviceName() + options[which]);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			activity.overridePendingTransition(0, R.anim.roll_down);
		}
	}
}
