package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;
import com.example.bljnitest.BLHoneyWellDataParse;

final class HoneyWellControlListener implements TitledMenuDialog.TitledMenuClickListener {
	
	final S1SelectCommandActivity activity;
	final ManageDevice           device;
	final String                 items[];
	
	HoneyWellControlListener(S1SelectCommandActivity s1SelectCommandActivity, ManageDevice manageDevice, String as[]) {
		activity = s1SelectCommandActivity;
		device = manageDevice;
		items = as;
	}

	@Override
	public final void onClick(int result) {
		BLHoneyWellDataParse blhoneywelldataparse = new BLHoneyWellDataParse();
        // The first argument is result / 2 and the second is result % 2, so 3 gives (1, 1). Any
        // value above 4 falls through to (2, 1).
        byte abyte0[] = result == 0 ? blhoneywelldataparse.honyWellSwitchControl(0, 0)
                : result == 1 ? blhoneywelldataparse.honyWellSwitchControl(0, 1)
                : result == 2 ? blhoneywelldataparse.honyWellSwitchControl(1, 0)
                : result == 3 ? blhoneywelldataparse.honyWellSwitchControl(1, 1)
                : result == 4 ? blhoneywelldataparse.honyWellSwitchControl(2, 0) : blhoneywelldataparse.honyWellSwitchControl(2, 1);
        StringBuilder stringbuilder = new StringBuilder();
        // items needs an entry for every result the menu can return.
        stringbuilder.append(device.getDeviceName()).append(" ").append(items[result]);
        activity.addDeviceCommand(device, abyte0, stringbuilder.toString());
    }
}
