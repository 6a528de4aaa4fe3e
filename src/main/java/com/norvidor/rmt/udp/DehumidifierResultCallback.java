/*
 * Handles the two phases of one send to a dehumidifier device. onStart shows a progress dialog,
 * and onResult closes it and acts on the reply. onStart must run before onResult, because the
 * dialog field is only set there. On a zero result code, the reply bytes go through the supplied
 * parser into the device record and the listener is told. On a non-zero code or a null reply, a
 * toast is shown and DeviceOperator.handleFailure runs. A device still flagged as new is saved
 * through ManageDeviceDao first, on every outcome.
 */
package com.norvidor.rmt.udp;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.deyepaser.BLDeyeParser;
import com.norvidor.deyepaser.data.DehumidifierInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;

final class DehumidifierResultCallback implements SendCallback
{

    final ManageDevice                        device;
    final DeviceUpdateListener                callback;
    final DeviceOperator                      controller;
    MyProgressDialog                                 progressDialog;
    final BLDeyeParser                                 parser;
    
    DehumidifierResultCallback(DeviceOperator controller, ManageDevice device, BLDeyeParser parser, DeviceUpdateListener callback)
    {
        this.controller = controller;
        this.device = device;
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public final void onStart()
    {
        progressDialog = MyProgressDialog.show(this.controller.context);
        MyProgressDialog.setMessage(R.string.logining);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo retinfo)
    {
        if (this.device.isNews())
        {
            // The flag is cleared before the write, so it stays false in memory even when the
            // SQLException branch is taken.
            this.device.setNews(false);
            try
            {
                new ManageDeviceDao(this.controller.dbHelper).createOrUpdate(this.device);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }

        this.progressDialog.dismiss();
        // A null reply counts as a network error, not a device error, so it shows err_network
        // instead of a code-specific message.
        if (retinfo != null)
        {
            if (retinfo.resultCode == 0)
            {
                DehumidifierInfo info = this.parser.parseDehumidifierInfo(retinfo.data);
                this.device.setDehumidifierInfo(info);
                this.callback.onDeviceUpdated(this.device);
            }
            else
            {
                AppHelper.showToast(this.controller.context,
                        ErrorCodeMessages.getErrorMessage(this.controller.context, retinfo.getResultCode()));
                DeviceOperator.handleFailure(this.controller);
            }
        }
        else
        {
            AppHelper.showToastRes(this.controller.context, R.string.err_network);
            DeviceOperator.handleFailure(this.controller);
        }
    }
}
