/*
 * Device-update listener tied to a ShortcutRefreshThread. Each update tells the home fragment's
 * shortcut adapter to redraw, so the grid shows the new device state.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class DeviceUpdateRefreshListener implements DeviceOperator.DeviceUpdateListener
{
    HomeFragment.ShortcutRefreshThread      parentTask;

    DeviceUpdateRefreshListener(HomeFragment.ShortcutRefreshThread parentTask)
    {
        this.parentTask = parentTask;
    }

    @Override
    public void onDeviceUpdated(ManageDevice device)
    {
        // The device argument is ignored; the adapter redraws all shortcuts.
        this.parentTask.homeFragment.shortcutAdapter.notifyDataSetChanged();
    }
}
