/*
 * Returns the picked option to the caller of device selection, then closes the screen with a
 * roll-down animation. The result holds the device id, the menu index as a long action code, and
 * the device name followed by the option label.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceSuffixOptionListener implements TitledMenuDialog.TitledMenuClickListener {

	final SelectDeviceActivity activity;
    final ManageDevice device;
    final String[] options;

	DeviceSuffixOptionListener(SelectDeviceActivity activity, String[] options, ManageDevice device) {
		super();
		this.activity = activity;
		this.options = options;
		this.device = device;
	}

	@Override
	public void onClick(int which) {
		// An index past the options array is ignored.
		if (which < options.length) {
			Intent data = new Intent();
			data.putExtra("INTENT_DEVICE_ID", device.getId());
			data.putExtra("INTENT_ACTION", (long) which);
			data.putExtra("INTENT_NAME", device.getDeviceName() + options[which]);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			activity.overridePendingTransition(0, R.anim.roll_down);
		}
	}
}
