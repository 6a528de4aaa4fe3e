package com.norvidor.rmt.fragment;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.AlertDialogs;

/**
 * Confirms the delete of one device: yes sends the delete command to it, and its callback removes
 * the device once the command succeeded.
 */
final class DeleteDeviceClickListener implements AlertDialogs.ButtonListener {
    final DeviceListFragment fragment;
    final ManageDevice device;

    DeleteDeviceClickListener(DeviceListFragment fragment, ManageDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void onClick(int button) {
        // Button 0 is yes; no only closes the dialog.
        if (button == 0) {
            DeviceListFragment.sendRemoteCommand(fragment, device);
        }
    }
}
