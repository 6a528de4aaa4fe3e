/*
 * Returns the picked menu option to the caller of the device selection screen. The result carries
 * the device id, the menu index itself as a long action code, and the option label alone as the
 * name, then the screen finishes with a roll-down animation.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceOptionListener implements TitledMenuDialog.TitledMenuClickListener {

	final SelectDeviceActivity activity;
    final ManageDevice device;
    final String[] options;

	DeviceOptionListener(SelectDeviceActivity activity, String[] options, ManageDevice device) {
		super();
		this.activity = activity;
		this.options = options;
		this.device = device;
	}

	@Override
	public void onClick(int which) {
		// An out-of-range index does nothing.
		if (which < options.length) {
			Intent data = new Intent();
			data.putExtra("INTENT_DEVICE_ID", device.getId());
			data.putExtra("INTENT_ACTION", (long) which);
			data.putExtra("INTENT_NAME", options[which]);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			activity.overridePendingTransition(0, R.anim.roll_down);
		}
	}
}
