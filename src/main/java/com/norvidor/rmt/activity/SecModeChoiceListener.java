/*
 * Turns the confirmed wheel position into a security-mode string on the activity's wlanInfo, then
 * refreshes the views with updateViews(false).
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class SecModeChoiceListener implements WheelDialogs.OnValueConfirmedListener {

    final PlcSecModeClickListener owner;

    SecModeChoiceListener(PlcSecModeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int position) {
        // Positions 0 to 4 map in order to None, Basic, WPA, 11i and WPAand11i, so the sec_mode
        // array must list them in that order; any other position keeps the old mode but still
        // refreshes.
        switch (position) {
            case 0:
                owner.owner.wlanInfo.setSecmode("None");
                break;
            case 1:
                owner.owner.wlanInfo.setSecmode("Basic");
                break;
            case 2:
                owner.owner.wlanInfo.setSecmode("WPA");
                break;
            case 3:
                owner.owner.wlanInfo.setSecmode("11i");
                break;
            case 4:
                owner.owner.wlanInfo.setSecmode("WPAand11i");
                break;
            default:
                break;
        }
        owner.owner.updateViews(false);
    }
}
