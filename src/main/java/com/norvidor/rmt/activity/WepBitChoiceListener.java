/*
 * Maps the confirmed wheel position to a wepbit string on wlanInfo, then refreshes the views with
 * updateViews(false).
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class WepBitChoiceListener implements WheelDialogs.OnValueConfirmedListener {

    final WepBitClickListener owner;

    WepBitChoiceListener(WepBitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int position) {
        // Only positions 0 and 1 set a value; any other position keeps the current wepbit, but the
        // views are still refreshed.
        switch (position) {
            case 0:
                owner.owner.wlanInfo.setWepbit("None");
                break;
            case 1:
                owner.owner.wlanInfo.setWepbit("Basic");
                break;
            default:
                break;
        }
        owner.owner.updateViews(false);
    }
}
