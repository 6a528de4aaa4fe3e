package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.AlertDialogs;

/**
 * Button 0 of the delete prompt deletes the template at the given list position; any other button
 * keeps it.
 */
final class DeleteTempConfirmListener implements AlertDialogs.ButtonListener {

    final RmTempListActivity activity;
    final SubIRTableData data;
    final int position;

    DeleteTempConfirmListener(RmTempListActivity activity, SubIRTableData data, int position) {
        this.activity = activity;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(int which) {
        if (which == 0) {
            RmTempListActivity.deleteTemplate(activity, position, data);
        }
    }
}
