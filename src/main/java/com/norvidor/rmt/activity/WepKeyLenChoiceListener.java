/*
 * Stores the confirmed position as wepkeylen text, "0" or "1", on wlanInfo and refreshes with
 * updateViews(false).
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class WepKeyLenChoiceListener implements WheelDialogs.OnValueConfirmedListener {

    final WepKeyLenClickListener owner;

    WepKeyLenChoiceListener(WepKeyLenClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(int position) {
        // The position itself is stored, not the label shown in the wheel; any other position
        // leaves wepkeylen as it was.
        switch (position) {
            case 0:
                owner.owner.wlanInfo.setWepkeylen("0");
                break;
            case 1:
                owner.owner.wlanInfo.setWepkeylen("1");
                break;
            default:
                break;
        }
        owner.owner.updateViews(false);
    }
}
