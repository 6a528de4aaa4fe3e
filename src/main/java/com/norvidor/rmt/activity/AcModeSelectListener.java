package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Applies the mode picked in the menu, then sends and redraws; irdaFlag is 1 here and 0 for the
 * status toggle.
 */
final class AcModeSelectListener implements TitledMenuDialog.TitledMenuClickListener {

    final RmAcActivity activity;

    AcModeSelectListener(RmAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.irdaFlag = 1;
        activity.cloudCode.setMode(activity.typeValues.get(position).typeVale);
        activity.sendIrCode();
        activity.refreshView();
    }
}
