/*
 * Turns a choice in a titled menu into a command built by BLHoneyWellDataParse and adds it to
 * S1SelectCommandActivity with a label.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;
import com.example.bljnitest.BLHoneyWellDataParse;

final class HoneyWellControlListener implements TitledMenuDialog.TitledMenuClickListener {
	
	final S1SelectCommandActivity activity;
	final ManageDevice           device;
	final String                 items[];
	
	HoneyWellControlListener(S1SelectCommandActivity s1SelectCommandActivity, ManageDevice manageDevice, String items[]) {
		activity = s1SelectCommandActivity;
		device = manageDevice;
		this.items = items;
	}

	@Override
	public final void onClick(int result) {
		BLHoneyWellDataParse dataParse = new BLHoneyWellDataParse();
        // Choices 0 to 5 map to the argument pairs (0,0), (0,1), (1,0), (1,1), (2,0) and (2,1), so
        // the first argument is result/2 and the second is result%2. Any other value, negative
        // included, gets (2,1).
        byte codeData[] = result == 0 ? dataParse.honyWellSwitchControl(0, 0)
                : result == 1 ? dataParse.honyWellSwitchControl(0, 1)
                : result == 2 ? dataParse.honyWellSwitchControl(1, 0)
                : result == 3 ? dataParse.honyWellSwitchControl(1, 1)
                : result == 4 ? dataParse.honyWellSwitchControl(2, 0) : dataParse.honyWellSwitchControl(2, 1);
        StringBuilder builder = new StringBuilder();
        // The label is the device name, a space and items[result], so result must also be a valid
        // index into items.
        builder.append(device.getDeviceName()).append(" ").append(items[result]);
        activity.addDeviceCommand(device, codeData, builder.toString());
    }
}
