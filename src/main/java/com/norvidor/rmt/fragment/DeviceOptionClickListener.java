/*
 * Acts on a choice in a titled device options menu by its index: edit the device, rename it, add a
 * shortcut for it, or refresh the displayed list. The fragment and the chosen device are fixed at
 * construction, so each menu shown needs its own listener.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.EditDeviceActivity;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.sql.SQLException;

final class DeviceOptionClickListener implements TitledMenuDialog.TitledMenuClickListener {
    final DeviceListFragment fragment;
    final ManageDevice device;

    DeviceOptionClickListener(DeviceListFragment fragment, ManageDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void onClick(int which) {
        // Indices follow the menu's item order; any index outside 0 to 3 does nothing.
        switch (which) {
            case 0:
                DeviceListFragment.openDeviceActivity(fragment, device, EditDeviceActivity.class);
                break;
            case 1:
                DeviceListFragment.renameDevice(fragment, device);
                break;
            case 2:
                try {
                    // A database error is printed to the stack trace and not rethrown, so the
                    // caller sees no failure.
                    new ShortcutDataDao(fragment.getDatabaseHelper()).createShortcut(device.getId(), 0);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                DeviceListFragment.refreshDisplayList(fragment);
                break;
        }
    }

}
