/*
 * Maps the index chosen in the WAN mode wheel to a mode string on the activity's wanInfo, then
 * redraws the screen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.WheelDialogs;

final class PlcWanSetModeSelectListener
        implements WheelDialogs.OnValueConfirmedListener {

    final PlcWanSetModeClick parent;

    PlcWanSetModeSelectListener(final PlcWanSetModeClick parent) {

        this.parent = parent;
    }

    @Override
    public final void onClick(final int arg) {

        // Indexes 0, 1 and 2 give "DHCP", "Static" and "PPP", so modeNames must list the modes in
        // that order.
        switch (arg) {
            case 0:
                this.parent.activity.wanInfo.setMode("DHCP");
                break;
            case 1:
                this.parent.activity.wanInfo.setMode("Static");
                break;
            case 2:
                this.parent.activity.wanInfo.setMode("PPP");
                break;
            // Any other index leaves the mode unchanged, but the UI is still refreshed.
            default:
                break;
        }
        this.parent.activity.refreshUi();
    }
}
