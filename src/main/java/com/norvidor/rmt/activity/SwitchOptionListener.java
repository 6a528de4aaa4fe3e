/*
 * Returns an on or off choice for a switch device to the caller of device selection, then closes
 * the screen. The result holds the device id, the menu index as the action code, and a formatted
 * name.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class SwitchOptionListener implements TitledMenuDialog.TitledMenuClickListener {

	final SelectDeviceActivity activity;
    final ManageDevice device;
    final String[] options;

	SwitchOptionListener(SelectDeviceActivity activity, String[] options, ManageDevice device) {
		super();
		this.activity = activity;
		this.options = options;
		this.device = device;
	}

	@Override
	public void onClick(int which) {
		if (which < options.length) {
			Intent data = new Intent();
			data.putExtra("INTENT_DEVICE_ID", device.getId());
			data.putExtra("INTENT_ACTION", (long) which);
			// Index 1 uses the open format string; 0 and any other in-range index use the close
			// one, each filled in with the device name.
			if (which == 1) {
				data.putExtra("INTENT_NAME", activity.getString(R.string.format_switch_open, device.getDeviceName()));
			} else {
				data.putExtra("INTENT_NAME", activity.getString(R.string.format_switch_close, device.getDeviceName()));
			}

			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			activity.overridePendingTransition(0, R.anim.roll_down);
		}
	}
}
