/*
 * Handles the single delete item of a device options menu. A device of type RM2_PRO_PP gets a
 * further dialog from the fragment before removal; any other type is deleted at once by starting
 * the fragment's inner asynchronous delete task.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceOptionDialogListener implements TitledMenuDialog.TitledMenuClickListener {
    final DeviceListFragment fragment;
    final ManageDevice device;

    DeviceOptionDialogListener(DeviceListFragment fragment, ManageDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void onClick(int which) {
        // Only index 0 is acted on; other indices have no effect.
        switch (which) {
            case 0:
                if (device.getDeviceType() == DeviceType.RM2_PRO_PP) {
                    DeviceListFragment.showDeleteDeviceDialog(fragment, device);
                } else {
                    fragment.new DeleteDeviceTask().execute(device);
                }
        }
    }

}
