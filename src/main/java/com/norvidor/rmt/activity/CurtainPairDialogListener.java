package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.AlertDialogs2.ButtonListener;

final class CurtainPairDialogListener implements ButtonListener {

    final CurtainPairClickListener parent;

    CurtainPairDialogListener(CurtainPairClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(int which) {
        // Only button index 0 acts; every other index does nothing.
        switch (which) {
            case 0:
                // Returns unless the activity's task exists and its status is 0.
                if (parent.activity.task == null || parent.activity.task.getStatus() != 0) {
                    return;
                }

                // Each device type sends its own first step; types other than 19, 20, 21 and 25
                // send nothing.
                if (parent.activity.deviceType == 19) {
                    parent.activity.pair(parent.activity.gangKey, parent.activity.pairMode);
                } else if (parent.activity.deviceType == 20) {
                    parent.activity.sendCode("operate", ConstantArrays.range20From1[0]);
                } else if (parent.activity.deviceType == 21) {
                    parent.activity.sendCode("operate", ConstantArrays.range5From1[0]);
                } else if (parent.activity.deviceType == 25) {
                    parent.activity.sendCode("operate", ConstantArrays.range3From1[0]);
                }
                break;
        }
    }

}
