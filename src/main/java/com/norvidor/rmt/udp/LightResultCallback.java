/*
 * Callback for one send to a light device, using a parser passed in by the caller. onStart creates
 * and shows the progress dialog, and onResult dismisses it, so onStart must come first. With
 * result code zero, the parser turns the reply bytes into light info, which is stored on the
 * device before the listener is called. Any other code, or a null reply, leads to a toast and
 * DeviceOperator.handleFailure. A device still flagged as new is saved before the reply is
 * checked.
 */
package com.norvidor.rmt.udp;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.bllightparse.BLLightParse;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator.DeviceUpdateListener;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;

final class LightResultCallback implements SendCallback
{
    final ManageDevice                              device;
    final DeviceUpdateListener        callback;
    final DeviceOperator                            controller;
    final BLLightParse                              parser;
    MyProgressDialog                                progressDialog;

    LightResultCallback(DeviceOperator controller, ManageDevice device, BLLightParse parser, DeviceUpdateListener callback)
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
            try
            {
                // Here the flag is cleared inside the try, but still ahead of the write, so a
                // failed save still leaves it false in memory.
                this.device.setNews(false);
                new ManageDeviceDao(this.controller.dbHelper).createOrUpdate(this.device);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }

        this.progressDialog.dismiss();
        if (retinfo != null)
        {
            if (retinfo.resultCode == 0)
            {
                // The parsed info is set before onDeviceUpdated so the listener sees the refreshed
                // state.
                this.device.setLightInfo(this.parser.parseLightInfo(retinfo.data));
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
