/*
 * Second-level menu listener that turns a chosen status of one switch into a multi-switch command
 * through addHonyarMs4Command.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class S1CommandNestedMenuListener implements
		TitledMenuDialog.TitledMenuClickListener {
	final S1SelectCommandActivity activity;
	final String[] names;
	final ManageDevice device;
	final String label;
	final int index;

	S1CommandNestedMenuListener(S1SelectCommandActivity activity, String[] names, ManageDevice device, String label, int index) {
		this.activity = activity;
		this.names = names;
		this.device = device;
		this.label = label;
		this.index = index;
	}

	@Override
	public void onClick(int which) {
		if (which < names.length) {
			// The code is index * 2 + which, so each switch owns two codes in a row. Switch 1 with
			// choice 1 gives 3. The label is joined with no space added.
			S1SelectCommandActivity.addHonyarMs4Command(activity, device,
					device.getDeviceName() + label + names[which], index
							* 2 + which);
		}
	}
}
