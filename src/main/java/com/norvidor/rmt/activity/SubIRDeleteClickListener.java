/*
 * Handles the template delete dialog. Button 0 calls loadCloudCode and then deletes the template.
 * On a device type other than 10000 whose sleep curve checkCodeSelection matches this index, it
 * first asks, through SubIRDeleteConfirmListener, whether to close sleep. Other buttons do
 * nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.AlertDialogs;

final class SubIRDeleteClickListener implements AlertDialogs.ButtonListener {
    final RmTempListActivity activity;
    final SubIRTableData data;
    final int index;

    SubIRDeleteClickListener(RmTempListActivity activity, SubIRTableData data, int index) {
        this.activity = activity;
        this.data = data;
        this.index = index;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
            case 0:
                RmTempListActivity.loadCloudCode(activity, data);
                // an active sleep curve has to be confirmed (and optionally closed) before deleting
                if (activity.device.getDeviceType() != 10000 && activity.sleepCurveUtils.checkCodeSelection(activity.subDevices, index)) {
                    AlertDialogs.showMessageRes(activity, R.string.ac_sleep_tip_whether_close_sleep,
                            new SubIRDeleteConfirmListener(this));
                } else {
                    // This is the same deleteTemplate call that the confirm path reaches, so every
                    // path ends in one deletion.
                    RmTempListActivity.deleteTemplate(activity, index, data);
                }
                break;
            default:
                break;
        }

    }
}
