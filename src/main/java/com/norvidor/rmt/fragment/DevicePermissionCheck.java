/*
 * Runnable that calls HomeFragment.isShortcutExist for a launcher shortcut named after the
 * captured device, and shows the shortcut-permission tip as a toast when none is found.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;

final class DevicePermissionCheck implements Runnable
{
    HomeFragment        fragment;
    ManageDevice        device;
    
    DevicePermissionCheck(HomeFragment fragment, ManageDevice device)
    {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void run()
    {
        if (!HomeFragment.isShortcutExist(this.fragment, this.fragment.rmtApplication, this.device.getDeviceName()))
        {
            // getActivity and getString need the fragment to be attached when this runs.
            AppHelper.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.tip_permission_shortcut));
        }
    }
}
