/*
 * Handles the second-level menu for one sub-switch of a device. The picked sub-option is combined
 * with the switch index given at construction into one action code. The name joins the device
 * name, the switch suffix and the option label before the result is returned and the screen
 * closes.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceSubOptionListener implements TitledMenuDialog.TitledMenuClickListener {
	final SelectDeviceActivity activity;
    final ManageDevice device;
    final String[] options;
	final String suffix;
	final int index;

	DeviceSubOptionListener(SelectDeviceActivity activity, String[] options, ManageDevice device, int index, String suffix) {
		super();
		this.activity = activity;
		this.options = options;
		this.device = device;
		this.index = index;
		this.suffix = suffix;
	}

	@Override
	public void onClick(int subIndex) {
		if (subIndex < options.length) {
			Intent data = new Intent();
			data.putExtra("INTENT_DEVICE_ID", device.getId());
			// Two codes per switch: index 2 with subIndex 1 gives 2 * 2 + 1 = 5.
			data.putExtra("INTENT_ACTION", (long) (index * 2) + subIndex);
			data.putExtra("INTENT_NAME", device.getDeviceName() + suffix + options[subIndex]);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			activity.overridePendingTransition(0, R.anim.roll_down);
		}
	}
}
