/*
 * Returns a picked menu option to the screen that started device selection. The result carries the
 * device id, the option label alone as the name, and an action code one below the menu index, and
 * the screen then closes.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceOffsetOptionListener implements TitledMenuDialog.TitledMenuClickListener {
	final ManageDevice device;
	final String[] options;
	final SelectDeviceActivity activity;

	DeviceOffsetOptionListener(SelectDeviceActivity activity, String[] options, ManageDevice device) {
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
			// Index 0 becomes -1, index 1 becomes 0, and so on.
			data.putExtra("INTENT_ACTION", (long) (which - 1));
			data.putExtra("INTENT_NAME", options[which]);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			activity.overridePendingTransition(0, R.anim.roll_down);
		}
	}
}
