package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.IrTableSaver.SaveCallback;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;

final class ConfigDeviceIRTableListener implements SaveCallback {
    final ConfigNewDeviceListActivity activity;
    final ManageDevice device;

    ConfigDeviceIRTableListener(ConfigNewDeviceListActivity activity, ManageDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onSaved(SubIRTableData irTableData) {
        // Each saved table is handed to the activity with the device it belongs to.
        this.activity.handleSubIrTable(this.device, irTableData);
    }

    @Override
    public void onComplete() {
        // When the activity is paused no task is started, and no custom air conditioner is made here.
        if(!this.activity.paused) {
            this.activity.new CreateCustomAcTask().execute(new ManageDevice[]{this.device});
        }

    }
}
