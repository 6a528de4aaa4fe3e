/*
 * Receives progress from IrTableSaver while sub-tables are stored for the add-template screen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.IrTableSaver;
import com.norvidor.rmt.db.data.SubIRTableData;

/**
 * Opens each saved sub-table's menu; once saving completes, runs the template task.
 */
final class RmTempCallbackListener implements IrTableSaver.SaveCallback {
    final AddRMTempActivity addActivity;

    RmTempCallbackListener(AddRMTempActivity addActivity) {
        super();
        this.addActivity = addActivity;
    }

    @Override
    public void onSaved(SubIRTableData data) {
        AddRMTempActivity.createShortcutAndOpen(addActivity, data);
    }

    @Override
    public void onComplete() {
        // rmType is set to 5, and -1 is passed where AddRMTempItemClickListener passes a row
        // position.
        addActivity.rmType = 5;
        addActivity.new SaveTemplateTask().execute(new Integer[] {
            Integer.valueOf(-1)
        });
    }
}
