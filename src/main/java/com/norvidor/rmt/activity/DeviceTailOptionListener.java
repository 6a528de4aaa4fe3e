/*
 * Handles the top menu of a multi-switch device whose option count can vary. Every entry but the
 * last two opens the status menu for that switch. The last two return a whole-device action to the
 * caller and close the screen.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceTailOptionListener implements TitledMenuDialog.TitledMenuClickListener {
	final SelectDeviceActivity activity;
    final ManageDevice device;
    final String[] options;

	DeviceTailOptionListener(SelectDeviceActivity activity, String[] options, ManageDevice device) {
		super();
		this.activity = activity;
		this.options = options;
		this.device = device;
	}

	@Override
	public void onClick(int which) {
		// All but the last two entries open that switch's status menu. With 6 options, indices 0 to 3 do.
		if (which < options.length - 2) {
			SelectDeviceActivity.showSubSpStatusDialog(activity, device, options[which], which);
		} else {
			Intent data = new Intent();
			data.putExtra("INTENT_DEVICE_ID", device.getId());
			// The second-to-last entry sends 8 and the last sends 9; with 6 options, index 4 gives
			// 8 and index 5 gives 9.
			data.putExtra("INTENT_ACTION", (long) (which == options.length - 2 ? 8 : 9));
			data.putExtra("INTENT_NAME", device.getDeviceName() + options[which]);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			activity.overridePendingTransition(0, R.anim.roll_down);
		}
	}
}
