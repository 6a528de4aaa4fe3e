/*
 * Handles the button picked in the curtain pairing hint dialog: for button 0 and a loaded profile
 * with status 0, it sends a pairing code chosen by the config activity's device type. Type 19
 * sends the gang and pair values through sendPairCode; types 20, 21 and 25 send an operate command
 * with the first element of a ConstantArrays table.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.AlertDialogs.ButtonListener;

final class CurtainPairDialogListener implements ButtonListener {

    final CurtainPairClickListener parent;

    CurtainPairDialogListener(CurtainPairClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(int which) {
        // Any index other than 0 does nothing.
        switch (which) {
            case 0:
                // Returns unless the activity's device profile was loaded with status 0.
                if (parent.activity.profileInfo == null || parent.activity.profileInfo.getStatus() != 0) {
                    return;
                }

                // A device type outside 19, 20, 21 and 25 sends nothing.
                if (parent.activity.deviceType == 19) {
                    parent.activity.sendPairCode(parent.activity.gangValue, parent.activity.pairValue);
                } else if (parent.activity.deviceType == 20) {
                    parent.activity.sendOperateCode("operate", ConstantArrays.range20From1[0]);
                } else if (parent.activity.deviceType == 21) {
                    parent.activity.sendOperateCode("operate", ConstantArrays.range5From1[0]);
                } else if (parent.activity.deviceType == 25) {
                    parent.activity.sendOperateCode("operate", ConstantArrays.range3From1[0]);
                }
                break;
        }
    }

}
