/*
 * Builds a labelled command for one sub-switch from a menu choice and adds it through
 * addHonyarMs3Command on S1SelectCommandActivity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class SelectCommandOptionListener implements TitledMenuDialog.TitledMenuClickListener {
	
	final int index;
    final ManageDevice device;
    final String name;
    final String items[];
    final S1SelectCommandActivity activity;

	SelectCommandOptionListener(S1SelectCommandActivity s1SelectCommandActivity, String items[], ManageDevice manageDevice, String name, int index) {
		activity = s1SelectCommandActivity;
		this.items = items;
		device = manageDevice;
		this.name = name;
		this.index = index;
	}

	@Override
	public final void onClick(int result) {
		// Only choices that index into items are acted on; any later entry does nothing.
		if(result < items.length) {
			StringBuilder stringbuilder = new StringBuilder();
			stringbuilder.append(device.getDeviceName()).append(name).append(items[result]);
			// Each sub-switch index owns two codes, index*2 and index*2+1; for index 1, result 0
			// gives 2 and result 1 gives 3. The label joins the device name, name and the item
			// with no separators.
			S1SelectCommandActivity.addHonyarMs3Command(activity, device, stringbuilder.toString(), index * 2 + result);
		}
	}
}
