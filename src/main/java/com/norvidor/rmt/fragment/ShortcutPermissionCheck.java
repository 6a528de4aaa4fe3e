package com.norvidor.rmt.fragment;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.SubIRTableData;

/**
 * Shows a permission toast when isShortcutExist finds no launcher shortcut for this sub IR entry's
 * name.
 */
final class ShortcutPermissionCheck implements Runnable
{
    HomeFragment        fragment;
    SubIRTableData      subIRData;
    
    ShortcutPermissionCheck(HomeFragment fragment, SubIRTableData subIRData)
    {
        this.fragment = fragment;
        this.subIRData = subIRData;
    }

    @Override
    public void run()
    {
        // Only a false result shows anything. A passing check is silent.
        if (!HomeFragment.isShortcutExist(this.fragment, this.fragment.rmtApplication, this.subIRData.getName()))
        {
            AppHelper.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.tip_permission_shortcut));
        }
    }
}
